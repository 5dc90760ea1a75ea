/*
 * Runs on the main thread once the remote user's price is known and compares the user's available
 * coins with it. With too few coins it opens the recharge popup on the call's activity; otherwise
 * the owning manager starts the call.
 */
package app.call.event;

import app.account.AccountManager;
import app.meltaren.RechargePopup;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.liv.model.Call;

public final class CoinCheckTask implements Runnable {
    public final VideoCallManager owner;

    public final UserInfo userInfo;

    public final Call call;

    public final String opponentId;

    public CoinCheckTask(UserInfo userInfo, VideoCallManager owner, Call call, String opponentId) {
        this.owner = owner;
        this.userInfo = userInfo;
        this.call = call;
        this.opponentId = opponentId;
    }

    @Override
    public final void run() {
        // Equal coins and price count as enough: 10 coins at a unit price of 10 starts the call.
        if (AccountManager.accountInfo.getUserInfo().getAvailableCoins() < userInfo.getUnitPrice().intValue()) {
            RechargePopup.launcher.show(this.call.getActivity(), this.opponentId,
                    "OppositeUserId:" + call.getToUserId(), false);
        } else {
            owner.startCall(call);
        }

    }
}
