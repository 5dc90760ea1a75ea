/*
 * Handles a debounced tap on the pick-up control. When the holder has a call, it first logs
 * OnCallNotificationPickup with the call's from and to user ids, then picks up.
 */
package app.welroro;

import android.view.View;

import com.pelrito.meet.biz.liv.model.VideoCall;
import com.pelrito.meet.biz.live.logger.CallEventLog;
import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;

import io.rong.imkit.widget.DebouncedOnClickListener;

public final class PickupClickListener extends DebouncedOnClickListener {
    public final WelroRoHolder holder;

    public PickupClickListener(WelroRoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {
        VideoCall call = this.holder.call;
        if (call != null) {
            CallEventLog log = new CallEventLog(call.getFromUserId(), this.holder.call.getToUserId());
            LiveLogServer.instance.logEvent(LiveLogEvent.OnCallNotificationPickup, log);
        }

        // Pick-up runs even when there is no call to log.
        this.holder.pickUp();
    }
}
