package app.oncall;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.liv.model.VideoCall;

import app.schedule.TaskScheduler;

/**
 * Applies the fetched unit price to the call, then hands off the coin check.
 */
public final class UnitPriceCallback implements ValueCallback {
    public final ActivityRecreateHelper owner;
    public final VideoCall call;

    public UnitPriceCallback(ActivityRecreateHelper owner, VideoCall call) {
        this.owner = owner;
        this.call = call;
    }

    @Override
    public final void onReceiveValue(Object value) {
        UserInfo info = (UserInfo) value;
        // The request flag is cleared before the null check, so a failed fetch still allows a new
        // request.
        owner.requestingUserInfo = false;
        // Without a UserInfo or a unit price, nothing happens and the call is not dispatched.
        if (info != null && info.getUnitPrice() != null) {
            call.setUnitPrice(info.getUnitPrice());
            TaskScheduler.getInstance().post(new CoinCheckRunnable(info, call, owner));
        }
    }
}
