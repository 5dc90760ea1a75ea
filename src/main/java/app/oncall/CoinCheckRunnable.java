/*
 * Posted to the main thread by UnitPriceCallback, this runnable decides whether an incoming call
 * can be accepted. It compares the account's available coins with the caller's unit price, then
 * either shows a recharge popup tagged with the caller's id or hands the call to the owner.
 */
package app.oncall;

import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.liv.model.VideoCall;

import app.account.AccountManager;
import app.meltaren.RechargePopup;

public final class CoinCheckRunnable implements Runnable {
    public final OnCallPresenter owner;
    public final UserInfo userInfo;
    public final VideoCall call;

    public CoinCheckRunnable(UserInfo userInfo, VideoCall call, OnCallPresenter owner) {
        this.owner = owner;
        this.userInfo = userInfo;
        this.call = call;
    }

        @Override
        public final void run() {
            // Throws NullPointerException here if owner is null, before any coins are read.
            owner.getClass();
            // Only strictly fewer coins block the call: 50 coins against a price of 60 opens the
            // popup, while 60 against 60 accepts.
            if (AccountManager.accountInfo.getUserInfo().getAvailableCoins() < userInfo.getUnitPrice()) {
                RechargePopup.launcher.show(owner.activity, "oncall", "OppositeUserId:" + call.getFromUserId(), false);
            } else {
                owner.acceptCall(call);
            }
        }
}
