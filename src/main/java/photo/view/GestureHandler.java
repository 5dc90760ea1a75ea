/*
 * Turns single-pointer touch events on a photo view into drags and flings, and owns the
 * ScaleGestureDetector that reports pinches through ScaleListener. A move past the touch slop
 * starts a drag that translates the CallRingState matrix and decides whether the parent may
 * intercept. Lifting after a drag at or above the minimum fling velocity starts a FlingRunner
 * bounded by the displayed image rect. The last position, the active pointer and the
 * VelocityTracker carry over between calls, so events must arrive in sequence from down to up or
 * cancel.
 */
package photo.view;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class GestureHandler {
    /**
     * Scaled values from ViewConfiguration: the slop in pixels, the fling threshold in pixels per
     * second.
     */
    public final float touchSlop;
    public final float minFlingVelocity;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Created on down and recycled on up or cancel; null between gestures.
     */
    public VelocityTracker velocityTracker;
    /**
     * Reference point for move deltas; it advances only while dragging, so before the slop is
     * crossed the distance is measured from the down point.
     */
    public float lastX;
    public float lastY;
    public boolean dragging;
    public int activePointerId;
    public int activePointerIndex;
    /**
     * Must be a CallRingState.Listener, since drags, flings and pinches all cast it.
     */
    public PhotoTransformListener photoListener;

    public final void onTouchEvent(MotionEvent ev) {
        // Masking with 255 drops the pointer-index bits, leaving the action: 0 down, 1 up, 2 move,
        // 3 cancel, 6 secondary pointer up.
        switch (ev.getAction() & 255) {
            case 0:
                this.activePointerId = ev.getPointerId(0);
                VelocityTracker obtained = VelocityTracker.obtain();
                this.velocityTracker = obtained;
                if (this.velocityTracker != null) {
                    obtained.addMovement(ev);
                }

                float downX;
                float downY;
                // getX(int) can throw for an invalid index such as -1 from findPointerIndex, so
                // the catch falls back to the first pointer's coordinates.
                try {
                    downX = ev.getX(this.activePointerIndex);
                } catch (Exception e) {
                    downX = ev.getX();
                }

                this.lastX = downX;

                try {
                    downY = ev.getY(this.activePointerIndex);
                } catch (Exception e) {
                    downY = ev.getY();
                }

                this.lastY = downY;
                this.dragging = false;
                break;
            case 1:
                this.activePointerId = -1;
                // A fling is considered only after a drag; a plain tap just recycles the tracker
                // below.
                if (this.dragging &&
                        this.velocityTracker != null) {
                    float x1, y1;

                    try {
                        x1 = ev.getX(this.activePointerIndex);
                    } catch (Exception exception) {
                        x1 = ev.getX();
                    }

                    this.lastX = x1;

                    try {
                        y1 = ev.getY(this.activePointerIndex);
                    } catch (Exception exception) {
                        y1 = ev.getY();
                    }

                    this.lastY = y1;
                    VelocityTracker tracker = this.velocityTracker;
                    tracker.addMovement(ev);
                    // Units of 1000 give velocities in pixels per second, the same unit as
                    // minFlingVelocity.
                    tracker.computeCurrentVelocity(1000);
                    float xVelocity = tracker.getXVelocity();
                    float yVelocity = tracker.getYVelocity();

                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
                        CallRingState.Listener listener = (CallRingState.Listener) this.photoListener;
                        listener.callRingState.flingRunner = listener.callRingState.new FlingRunner(listener.callRingState.view.getContext());
                        CallRingState.FlingRunner fr = listener.callRingState.flingRunner;
                        View v = listener.callRingState.view;
                        int viewWidth = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
                        v = listener.callRingState.view;
                        int viewHeight = v.getHeight() - v.getPaddingTop() - v.getPaddingBottom();
                        // Scroller positions are offsets into the image (minus rect.left), which
                        // move opposite to the finger, so the velocity is negated.
                        int velocityX = (int) -xVelocity;
                        int velocityY = (int) -yVelocity;
                        RectF rect = fr.callRingState.getDisplayRect();
                        if (rect != null) {
                            int startX = Math.round(-rect.left);
                            int minX;
                            int maxX;
                            // On an axis where the image fits the view, the fling range collapses to the start position
                            if ((float) viewWidth < rect.width()) {
                                // Example: view width 1000, image 1500 wide, rect.left -200,
                                // giving startX 200 and a range of 0 to 500.
                                maxX = Math.round(rect.width() - (float) viewWidth);
                                minX = 0;
                            } else {
                                maxX = startX;
                                minX = maxX;
                            }

                            int startY = Math.round(-rect.top);
                            int minY;
                            int maxY;
                            if ((float) viewHeight < rect.height()) {
                                maxY = Math.round(rect.height() - (float) viewHeight);
                                minY = 0;
                            } else {
                                maxY = startY;
                                minY = maxY;
                            }

                            fr.lastX = startX;
                            fr.lastY = startY;
                            // No fling starts when the start equals the max on both axes, as when
                            // the image fits both ways; the runner is still posted.
                            if (startX != maxX || startY != maxY) {
                                fr.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                            }
                        }

                        CallRingState state = listener.callRingState;
                        state.view.post(state.flingRunner);
                    }
                }

                // Reached on every lift, fling or not, so no tracker outlives the gesture.
                VelocityTracker activeTracker = this.velocityTracker;
                if (activeTracker != null) {
                    activeTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case 2:
                float x;

                try {
                    x = ev.getX(this.activePointerIndex);
                } catch (Exception e) {
                    x = ev.getX();
                }

                float y;
                try {
                    y = ev.getY(this.activePointerIndex);
                } catch (Exception e) {
                    y = ev.getY();
                }

                float dx = x - this.lastX;
                float dy = y - this.lastY;
                if (!this.dragging) {
                    // Example: slop 24 and a move of (15, 20) from the down point gives distance
                    // 25, so dragging starts and stays true until the next down.
                    this.dragging = Math.sqrt((double) (dx * dx + dy * dy)) >= (double) this.touchSlop;
                }

                if (this.dragging) {
                    CallRingState.Listener listener = (CallRingState.Listener) this.photoListener;
                    // During a pinch only ScaleListener moves the image, so finger motion is not
                    // applied as a translation.
                    if (!listener.callRingState.gestureHandler.scaleDetector.isInProgress()) {
                        listener.callRingState.matrix.postTranslate(dx, dy);
                        listener.callRingState.applyMatrix();

                        ViewParent parent = listener.callRingState.view.getParent();
                        CallRingState state = listener.callRingState;
                        if (state.dragEnabled && !state.gestureHandler.scaleDetector.isInProgress() && !state.locked) {
                            // Let the parent take over when the drag pushes against an edge the image already reached
                            int edgeX = state.edgeModeX;
                            int edgeY = state.edgeModeY;
                            // edgeModeX 2 always counts; 0 counts a move of at least 1 px
                            // rightward and 1 a move of at least 1 px leftward; edgeModeY 0 and 1
                            // do the same downward and upward.
                            boolean atEdge = edgeX == 2 || (edgeX == 0 && dx >= 1.0F) || (edgeX == 1 && dx <= -1.0F)
                                    || (edgeY == 0 && dy >= 1.0F) || (edgeY == 1 && dy <= -1.0F);
                            if (atEdge && parent != null) {
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                        } else if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }

                    this.lastX = x;
                    this.lastY = y;
                    activeTracker = this.velocityTracker;
                    if (activeTracker != null) {
                        activeTracker.addMovement(ev);
                    }
                }
                break;
            case 3:
                this.activePointerId = -1;
                activeTracker = this.velocityTracker;
                if (activeTracker != null) {
                    activeTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case 6:
                // Bits 8 to 15 of the action hold the index of the pointer that lifted.
                int pointerIndex = (ev.getAction() & '\uff00') >> 8;
                if (ev.getPointerId(pointerIndex) == this.activePointerId) {
                    int newPointerIndex;
                    // If the tracked pointer lifted, switch to index 1 when index 0 lifted, else
                    // to index 0, and restart deltas from its position so the image does not jump.
                    if (pointerIndex == 0) {
                        newPointerIndex = 1;
                    } else {
                        newPointerIndex = 0;
                    }

                    this.activePointerId = ev.getPointerId(newPointerIndex);
                    this.lastX = ev.getX(newPointerIndex);
                    this.lastY = ev.getY(newPointerIndex);
                }
        }

        int pointerId;
        // With no tracked pointer this falls back to id 0; findPointerIndex returns -1 if that id
        // is absent, which the getX catches handle.
        if (this.activePointerId != -1) {
            pointerId = this.activePointerId;
        } else {
            pointerId = 0;
        }

        this.activePointerIndex = ev.findPointerIndex(pointerId);
    }

    public GestureHandler(Context context, CallRingState.Listener photoListener) {
        this.activePointerId = -1;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minFlingVelocity = (float) configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = (float) configuration.getScaledTouchSlop();
        this.photoListener = photoListener;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }
}
