/*
 * Turns a view's touch events into drag, fling and scale reports. Each event goes first to a
 * ScaleGestureDetector, whose listener passes on finite, non-negative scale factors with their
 * focus point. onTouchEvent then follows one active pointer: a drag starts once its movement from
 * the last stored point reaches the system touch slop, and every later move reports its delta. On
 * release it reports a fling when either velocity reaches the minimum. A VelocityTracker lives
 * from down until up or cancel, and the callback is cast to ReconnectErrorListener.GestureHandler
 * at each report, so it must be of that type.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public final class TouchGestureHelper {
    public final float minFlingVelocity;
    /**
     * -1 means no pointer is followed; set on up and cancel.
     */
    public int activePointerId;
    /**
     * Recomputed from activePointerId at the end of every event, so during an event it holds the
     * index found for the previous one.
     */
    public int activePointerIndex;
    public final float touchSlop;
    /**
     * Moved only while dragging, so before a drag the distance keeps adding up from the down
     * point: with a slop of 8, moves to x+3 and then x+9 start the drag at the second one and
     * report dx 9.
     */
    public float lastX;
    public float lastY;
    public VelocityTracker velocityTracker;
    public final ScaleGestureDetector scaleDetector;

    public GestureCallback callback;

    public boolean isDragging;

    public final void onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture always follows the first pointer.
                activePointerId = event.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }

                // getX(index) throws for an index the event lacks; the fallback reads the first
                // pointer instead.
                try {
                    lastX = event.getX(activePointerIndex);
                } catch (Exception e) {
                    lastX = event.getX();
                }
                try {
                    lastY = event.getY(activePointerIndex);
                } catch (Exception e) {
                    lastY = event.getY();
                }

                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float x, y;
                try {
                    x = event.getX(activePointerIndex);
                } catch (Exception e) {
                    x = event.getX();
                }
                try {
                    y = event.getY(activePointerIndex);
                } catch (Exception e) {
                    y = event.getY();
                }
                float dx = x - lastX;
                float dy = y - lastY;
                if (!isDragging) {
                    // Once set, dragging stays on until the next down.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    // The first reported delta includes the whole distance that crossed the slop.
                    float deltaX = dx;
                    float deltaY = dy;
                    ((ReconnectErrorListener.GestureHandler) callback).onDrag(deltaX, deltaY);
                    lastX = x;
                    lastY = y;

                    // The tracker gets the down event and only the moves made after dragging
                    // starts.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the gesture without a fling.
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP: {
                activePointerId = -1;
                if (isDragging && velocityTracker != null) {
                    try {
                        lastX = event.getX(activePointerIndex);
                    } catch (Exception e) {
                        lastX = event.getX();
                    }
                    try {
                        lastY = event.getY(activePointerIndex);
                    } catch (Exception e) {
                        lastY = event.getY();
                    }
                    velocityTracker.addMovement(event);
                    // 1000 makes the velocities pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);

                    float vX = velocityTracker.getXVelocity();
                    float vY = velocityTracker.getYVelocity();

                    // The faster axis decides: with vX -3000, vY 200 and a minimum of 50, the max
                    // is 3000, so onFling gets 3000 and -200, the signs flipped.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        ((ReconnectErrorListener.GestureHandler) callback)
                                .onFling(-vX, -vY);
                    }
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Takes the index of the pointer going up from the action's upper bits.
                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // the tracked pointer went up, so continue with the other one
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
            }
        }

        // With no active pointer, id 0 is looked up; findPointerIndex returns -1 for an absent id,
        // and later reads then use the fallback.
        activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);

    }


    public TouchGestureHelper(Context context, GestureCallback callback) {
        this.activePointerId = -1;
        this.activePointerIndex = 0;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both thresholds come scaled for screen density.
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = (float) configuration.getScaledTouchSlop();
        this.callback = callback;

        ScaleGestureDetector.OnScaleGestureListener listener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public final boolean onScale(ScaleGestureDetector detector) {

                float scaleFactor = detector.getScaleFactor();
                // Returning false leaves the event unhandled, so the detector keeps adding up the
                // span until a usable factor arrives.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                // A factor of exactly 0 still gets through.
                if (scaleFactor >= 0) {
                    ((ReconnectErrorListener.GestureHandler) TouchGestureHelper.this.callback).onScale(scaleFactor,
                            detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }

            @Override
            public final boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on to send onScale calls.
                return true;
            }

            @Override
            public final void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        scaleDetector = new ScaleGestureDetector(context, listener);
    }
}
