/*
 * Receives a user's info, copies its unit price onto the video call, and schedules a
 * UnitPriceRunnable carrying holder, info and call on the Android main thread.
 */
package app.welroro;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.liv.model.VideoCall;

import io.reactivex.android.schedulers.AndroidSchedulers;
public final class UnitPriceCallback implements ValueCallback<UserInfo> {
    public final WelroRoHolder holder;
    public final VideoCall videoCall;

    public UnitPriceCallback(WelroRoHolder sender, VideoCall call) {
        this.holder = sender;
        this.videoCall = call;
    }

    @Override
    public void onReceiveValue(final UserInfo info) {
        WelroRoHolder holder = this.holder;
        VideoCall call = this.videoCall;
        // pickPending is cleared before any check, so it resets even when info or its unit price
        // is missing.
        holder.pickPending = false;
        if (info == null || info.getUnitPrice() == null) {
            return;
        }
        call.setUnitPrice(info.getUnitPrice());
        AndroidSchedulers.mainThread().scheduleDirect(new UnitPriceRunnable(holder, 1, info, call));
    }
}
