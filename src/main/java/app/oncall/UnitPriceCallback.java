/*
 * Receives the caller's user info, copies a non-null unit price onto the call and posts a
 * CoinCheckRunnable that either accepts the call or prompts a recharge.
 */
package app.oncall;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.liv.model.VideoCall;

import android.os.Handler;
import android.os.Looper;

public final class UnitPriceCallback implements ValueCallback<UserInfo> {
    public final OnCallPresenter owner;
    public final VideoCall call;

    public UnitPriceCallback(OnCallPresenter owner, VideoCall call) {
        this.owner = owner;
        this.call = call;
    }

    @Override
    public final void onReceiveValue(UserInfo info) {
        // The flag is cleared before any checks, so a null info or a missing price still ends the
        // pending request.
        owner.balanceRequested = false;
        if (info != null && info.getUnitPrice() != null) {
            call.setUnitPrice(info.getUnitPrice());
            // Posting through a main-looper handler makes the coin check run on the main thread
            // even if this callback arrives on another thread.
            new Handler(Looper.getMainLooper()).post(new CoinCheckRunnable(info, call, owner));
        }
    }
}
