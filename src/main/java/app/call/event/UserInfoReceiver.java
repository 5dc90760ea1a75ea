/*
 * Receives the remote user's info for a pending call. It clears the owner's pending-request flag
 * and copies the unit price onto the call. It then schedules a CoinCheckTask on the main thread,
 * which decides between starting the call and asking for a recharge.
 */
package app.call.event;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.liv.model.Call;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class UserInfoReceiver implements ValueCallback<UserInfo> {
    public final VideoCallManager owner;

    public final Call call;

    public final String remoteUserId;

    public UserInfoReceiver(VideoCallManager owner, Call call, String remoteUserId) {
        this.owner = owner;
        this.call = call;
        this.remoteUserId = remoteUserId;
    }

    @Override
    public final void onReceiveValue(UserInfo value) {
        VideoCallManager owner = this.owner;
        Call call = this.call;
        String remoteUserId = this.remoteUserId;
        UserInfo userInfo = value;
        // Cleared before the checks, so a null user or price still ends the pending state; in that
        // case nothing further happens.
        owner.requestPending = false;
        if (userInfo != null && userInfo.getUnitPrice() != null) {
            call.setUnitPrice(userInfo.getUnitPrice());
            AndroidSchedulers.mainThread().scheduleDirect(new CoinCheckTask(userInfo, owner, call, remoteUserId));
        }
    }
}
