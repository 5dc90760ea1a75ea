/*
 * Receives gestures forwarded by GestureDispatcher and only logs them under the
 * ChangeRoomController tag; scrolls are ignored. onFling counts a fling as up or down only when
 * the vertical travel is over 200 pixels, is greater than the travel to either side, and the
 * vertical velocity is over 200 in magnitude. Any other fling logs only its two velocity lines.
 */
package app.changeroom;

import android.view.MotionEvent;

import app.common.LogBuffer;

public final class GestureHandler implements GestureDispatcher.GestureCallback {
    public final ChangeRoomController controller;

    public GestureHandler(ChangeRoomController changeRoomController) {
        this.controller = changeRoomController;
    }

    @Override
    public void onScrolled(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX) {
        // Scroll events are ignored.
    }

    @Override
    public void onDown(MotionEvent motionEvent) {
        LogBuffer.InstanceHolder.instance.logDebug("ChangeRoomController", "GestureDetector onDown==" + motionEvent);
    }

    @Override
    public void onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        LogBuffer.InstanceHolder.instance.logDebug("ChangeRoomController", "GestureDetector onFling==p2 " + f);
        LogBuffer.InstanceHolder.instance.logDebug("ChangeRoomController", "GestureDetector onFling==p3 " + f2);
        // With either event null the classification is skipped; the velocities have already been
        // logged above.
        if (motionEvent != null && motionEvent2 != null) {
            // The four distances are signed, so for a vertical move only one of up and down is
            // positive, e.g. start y 900 and end y 600 give up 300 and down -300.
            float upDistance = motionEvent.getY() - motionEvent2.getY();
            float downDistance = motionEvent2.getY() - motionEvent.getY();
            float leftDistance = motionEvent.getX() - motionEvent2.getX();
            float rightDistance = motionEvent2.getX() - motionEvent.getX();
            float threshold = 200;
            String message;
            // Example: up travel 300, right travel 50 and velocityY -1500 pass every check and log
            // "Fling Up".
            if (upDistance > threshold && upDistance > leftDistance && upDistance > rightDistance
                    && Math.abs(f2) > threshold) {
                message = "GestureDetector Fling Up";
            } else {
                // This is the down test with each clause negated, so any single failing condition
                // returns without logging.
                if (!(downDistance > threshold) || !(downDistance > leftDistance) || !(downDistance > rightDistance)
                        || !(Math.abs(f2) > threshold)) {
                    return;
                }
                message = "GestureDetector Fling Down";
            }
            LogBuffer.InstanceHolder.instance.logDebug("ChangeRoomController", message);
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        LogBuffer.InstanceHolder.instance.logDebug("ChangeRoomController", "GestureDetector onLongPress==" + motionEvent);
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        LogBuffer.InstanceHolder.instance.logDebug("ChangeRoomController", "GestureDetector onShowPress==" + motionEvent);
    }

    @Override
    public void onSingleTapUp(MotionEvent motionEvent) {
        LogBuffer.InstanceHolder.instance.logDebug("ChangeRoomController", "GestureDetector onSingleTapUp==" + motionEvent);
    }
}
