/*
 * Shows an incoming call that is being held, but only when the state's notified flag is false,
 * vibrating is true and a call is present, and only if no video chat screen is open.
 */
package app.oncall;

import com.pelrito.meet.biz.liv.model.VideoCall;

import app.call.event.IncomingCallTask;
import app.call.event.VideoCallManager;

public final class PendingCallRunnable implements Runnable {

    public final CallRingPlayer state;

    public PendingCallRunnable(CallRingPlayer state) {
        this.state = state;
    }

    @Override
    public final void run() {
        if (!state.notified && state.vibrating && state.call != null) {
            VideoCallManager manager = VideoCallManager.SingletonHolder.instance;
            // only show the incoming call when no video chat screen is open
            if (manager.videoChatActivity == null) {
                // State-machine event 13 is dispatched first; the IncomingCallTask is then posted
                // to the main handler, so it runs later instead of inline.
                manager.stateMachine.dispatchEvent(13, null);
                VideoCall call = state.call;
                VideoCallManager.SingletonHolder.instance.mainHandler.post(new IncomingCallTask(call, true));
            }
        }
    }
}
