/*
 * Adapts the framework GestureDetector.OnGestureListener to the narrower GestureCallback by
 * forwarding each gesture to the held listener. Every boolean-returning method returns false, so
 * none of these gestures reports the touch as handled to the detector. onScroll passes only the
 * horizontal distance on.
 */
package app.changeroom;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

public final class GestureDispatcher implements GestureDetector.OnGestureListener {
    public final GestureCallback listener;

    public interface GestureCallback {
        void onScrolled(MotionEvent first, MotionEvent second, float distanceX);

        void onDown(MotionEvent motionEvent);

        void onFling(MotionEvent first, MotionEvent second, float velX, float velY);

        void onLongPress(MotionEvent motionEvent);

        void onShowPress(MotionEvent motionEvent);

        void onSingleTapUp(MotionEvent motionEvent);
    }

    /**
     * The constructor takes the concrete GestureHandler rather than any GestureCallback, so only
     * that implementation can be plugged in here.
     */
    public GestureDispatcher(@NonNull GestureHandler listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        this.listener.onDown(motionEvent);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velX, float velY) {
        this.listener.onFling(motionEvent, motionEvent1, velX, velY);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        this.listener.onLongPress(motionEvent);
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
        // The vertical scroll distance is discarded; only distanceX reaches the callback.
        this.listener.onScrolled(motionEvent, motionEvent1, distanceX);
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        this.listener.onShowPress(motionEvent);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        this.listener.onSingleTapUp(motionEvent);
        return false;
    }
}
