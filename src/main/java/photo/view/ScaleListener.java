/*
 * Receives pinch steps from the detector built in GestureHandler and forwards each valid one to
 * the photo listener. Each step carries the scale factor, the focus point and the focus shift
 * since the previous step. onScaleBegin seeds the last focus so the first shift is measured from
 * the gesture start rather than from zero.
 */
package photo.view;

import android.view.ScaleGestureDetector;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final GestureHandler gestureHandler;
    public float lastFocusY = 0.0F;
    public float lastFocusX;

    public ScaleListener(GestureHandler gestureHandler) {
        this.gestureHandler = gestureHandler;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // Returning false for NaN or infinite factors leaves the step unhandled, so the detector
        // keeps accumulating from the last accepted span.
        if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
            // A negative factor still counts as handled, but nothing is forwarded.
            if (scaleFactor >= 0.0F) {
                PhotoTransformListener listener = this.gestureHandler.photoListener;
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();
                float dx = detector.getFocusX() - this.lastFocusX;
                float dy = detector.getFocusY() - this.lastFocusY;
                ((CallRingState.Listener) listener).onTransform(scaleFactor, focusX, focusY, dx, dy);
                this.lastFocusX = detector.getFocusX();
                this.lastFocusY = detector.getFocusY();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        this.lastFocusX = detector.getFocusX();
        this.lastFocusY = detector.getFocusY();
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }
}
