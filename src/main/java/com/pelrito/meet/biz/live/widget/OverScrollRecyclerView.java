/*
 * Turns a RecyclerView into an over-scroll widget: once the list cannot scroll further toward its
 * end, dragging moves the whole view by changing translationY, and releasing springs it back. The
 * view listens to its own touches, and each MOVE, UP or CANCEL event goes to `currentState`. That
 * state follows the cycle IdleState → DragState → SpringBackState → IdleState. The states share
 * `pointerState`, which holds the start translation and pointer id, and `velocity`, which is
 * measured while dragging and used to shape the spring-back.
 */
package com.pelrito.meet.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class OverScrollRecyclerView extends androidx.recyclerview.widget.RecyclerView implements View.OnTouchListener {

    /**
     * Written by IdleState when a drag starts; read by the drag and spring-back states until the
     * next drag starts.
     */
    public final PointerState pointerState = new PointerState();

    /**
     * Alias for `this`, so the inner states can reach the view without qualifying it.
     */
    public final OverScrollRecyclerView recyclerView = this;

    public SpringBackState springBackState = new SpringBackState();

    public DragState dragState = new DragState();

    public IdleState idleState = new IdleState();

    public TouchState currentState;

    {
        // Instance initializers run in the order they appear, so `idleState` is already assigned
        // above. If this block moved before that field, `currentState` would start as null.
        this.currentState = this.idleState;
    }

    /**
     * Pixels per millisecond, written only by DragState. It keeps its last value after the drag,
     * so the spring-back always reads the most recent drag.
     */
    public float velocity;


    public static final class PointerState {
        public boolean atTop;

        // the translation Y when boundary is reached.
        public float boundary;

        // id of the pointer that started the drag
        public int pointerId;
    }

    public static final class AnimParams {
        public Property<View, Float> property;

        public float startValue;

        public float range;
    }

    public final class SpringBackState implements TouchState, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        // spring back curve
        public final DecelerateInterpolator interpolator = new DecelerateInterpolator();

        // time factor of the slow-down phase
        private static final float DEFAULT_TIME_FACTOR = -2;

        // distance factor of the slow-down phase
        private static final float DEFAULT_DISTANCE_FACTOR = -4;

        /**
         * Both factors are negative. The formulas in `startSpringBack` divide by them, which flips
         * the sign of their numerators.
         */
        public final float timeFactor = DEFAULT_TIME_FACTOR;

        public final float distanceFactor = DEFAULT_DISTANCE_FACTOR;

        public final AnimParams animParams = new AnimParams();

        public final RecyclerView recyclerView = OverScrollRecyclerView.this.recyclerView;

        @Override
        public boolean onMove(MotionEvent event) {
            // While animating, every touch is consumed, so the list can't scroll or start a new
            // drag until the animation ends.
            return true;
        }

        @Override
        public boolean onRelease() {
            return true;
        }

        public ObjectAnimator createSettleAnimator(float startValue) {
            // Time scales with how far the view is from rest compared with the view height. An
            // offset of 600 in a 1200px view gives 400ms; an offset of 120 gives 80ms, which is
            // raised to 200ms.
            float duration = Math.abs(startValue) / animParams.range * DEFAULT_DURATION;
            // The target is always `pointerState.boundary`; `startValue` only sets the duration.
            ObjectAnimator settleAnimator = ObjectAnimator.ofFloat(recyclerView, animParams.property, pointerState.boundary);
            settleAnimator.setDuration(Math.max((int) duration, MINIMAL_ANIMATION_DURATION));
            settleAnimator.setInterpolator(interpolator);
            settleAnimator.addUpdateListener(this);
            return settleAnimator;
        }

        public void startSpringBack() {
            AnimatorSet animatorSet;
            int duration;

            initParams(recyclerView, animParams);

            // Without velocity towards the overscroll side, settle straight back to the boundary;
            // otherwise first keep moving while slowing down, then settle.
            if (velocity == 0 || velocity < 0 && pointerState.atTop || velocity > 0 && !pointerState.atTop) {
                animatorSet = null;
            } else {
                animatorSet = new AnimatorSet();
                // Clamped below at 0. For example, velocity -1.5 gives 1.5 / -2 = -0.75, which
                // casts to 0.
                duration = (int) ((0 - velocity) / timeFactor);
                duration = duration < 0 ? 0 : duration;
                // distance travelled while slowing down
                float acc = -velocity * velocity / distanceFactor;
                ObjectAnimator speedDownAnimator = ObjectAnimator.ofFloat(recyclerView, animParams.property, animParams.startValue + acc);
                speedDownAnimator.setDuration(duration);
                speedDownAnimator.setInterpolator(interpolator);
                speedDownAnimator.addUpdateListener(this);
                ObjectAnimator settleAnimator = createSettleAnimator(animParams.startValue + acc);
                animatorSet.playSequentially(speedDownAnimator, settleAnimator);
            }

            Animator startAnimator = animatorSet == null ? createSettleAnimator(animParams.startValue) : animatorSet;
            // A listener on the AnimatorSet hears one end for the whole sequence, so the return to
            // idle happens only after the settle finishes.
            startAnimator.addListener(this);
            startAnimator.start();
        }

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Only a completed animation returns to idle; cancelling one leaves the view in
            // spring-back, still consuming touches.
            currentState = idleState;
            idleState.reset();
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
        }
    }

    public final class DragState implements TouchState {
        public final GestureDelta delta = new GestureDelta();

        @Override
        public boolean onMove(MotionEvent event) {
            // Only the first pointer of each event is tracked. If its id differs from the one that
            // started the drag, the drag ends and the view springs back.
            if (pointerState.pointerId != event.getPointerId(0)) {
                // tracking pointer has changed, go back to spring back.
                currentState = springBackState;
                springBackState.startSpringBack();
                return true;
            }
            // A batch with no history, or a mostly horizontal move, is consumed without moving the
            // view.
            if (!updateGestureDelta(OverScrollRecyclerView.this, recyclerView, delta, event)) {
                return true;
            }

            // Since `atTop` is false, moving up (further past the end) halves the finger distance
            // as resistance, while moving down follows the finger 1:1. For example, translation
            // -30 with delta -20 gives -40.
            float ratio = pointerState.atTop == delta.movingDown ? 2.0f : 1.0f;
            float newTranslationY = delta.translation + delta.delta / ratio;
            // Once the drag returns past the start translation, the view snaps exactly to it. The
            // event is shifted so its first pointer's Y equals the boundary value, and control
            // goes back to idle.
            if (pointerState.atTop && !delta.movingDown && newTranslationY <= pointerState.boundary
                    || !pointerState.atTop && delta.movingDown && newTranslationY >= pointerState.boundary) {
                recyclerView.setTranslationY(pointerState.boundary);
                event.offsetLocation(0, pointerState.boundary - event.getY(0));
                currentState = idleState;
                idleState.reset();
                return true;
            }
            // keep the parent from intercepting while dragging
            if (recyclerView.getParent() != null) {
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // The interval is measured from the oldest sample in this batch, the same one the
            // delta uses. A zero interval keeps the previous velocity.
            long duration = event.getEventTime() - event.getHistoricalEventTime(0);
            if (duration > 0) {
                OverScrollRecyclerView.this.velocity = delta.delta / ratio / duration;
            }

            recyclerView.setTranslationY(newTranslationY);
            return true;
        }

        @Override
        public boolean onRelease() {
            currentState = springBackState;
            springBackState.startSpringBack();
            // Returning false lets RecyclerView's own onTouchEvent also handle the UP or CANCEL
            // event.
            return false;
        }

        public void reset() {
        }
    }

    public static final class GestureDelta {
        // translationY at the moment.
        public float translation;

        // the delta the gesture moved this time.
        public float delta;

        // whether the gesture is moving down.
        public boolean movingDown;
    }

    public final class IdleState implements TouchState {
        public final GestureDelta delta = new GestureDelta();

        @Override
        public boolean onMove(MotionEvent event) {
            if (!updateGestureDelta(OverScrollRecyclerView.this, recyclerView, delta, event)) {
                return false;
            }

            // only start dragging at the bottom end of the list.
            if (delta.movingDown || recyclerView.canScrollVertically(1) || delta.movingDown) {
                return false;
            }

            pointerState.pointerId = event.getPointerId(0);
            // The current translation becomes the rest position that both the drag clamp and the
            // spring-back return to.
            pointerState.boundary = delta.translation;
            pointerState.atTop = delta.movingDown;

            currentState = dragState;
            dragState.reset();
            // The same event is passed on so the first movement is applied at once, not lost.
            dragState.onMove(event);
            return true;
        }

        @Override
        public boolean onRelease() {
            return false;
        }

        public void reset() {
        }
    }

    /**
     * Compares the current position of the first pointer with its oldest historical sample in this
     * event. A deltaY of -12 with a deltaX of 5 counts as vertical with `movingDown` false. Ties
     * count as vertical, and a deltaY of 0 counts as not moving down.
     */
    public static boolean updateGestureDelta(OverScrollRecyclerView recyclerView, OverScrollRecyclerView underlying, GestureDelta delta, MotionEvent event) {
        // a gesture without history has no direction yet.
        final int gestureHistory = event.getHistorySize();

        if (gestureHistory != 0) {
            // compare with the first (oldest) event of history
            final float deltaY = event.getY(0) - event.getHistoricalY(0, 0);
            final float deltaX = event.getX(0) - event.getHistoricalX(0, 0);
            // ignore gestures that are mostly horizontal.
            if (Math.abs(deltaY) < Math.abs(deltaX)) {
                return false;
            }

            delta.translation = underlying.getTranslationY();
            delta.delta = deltaY;
            delta.movingDown = deltaY > 0;

            return true;
        }

        return false;
    }

    public interface TouchState {
        boolean onMove(MotionEvent event);
        boolean onRelease();
    }

    /**
     * Milliseconds: the settle time for an offset equal to the full view height, and the shortest
     * settle time allowed.
     */
    private static final int DEFAULT_DURATION = 800;
    private static final int MINIMAL_ANIMATION_DURATION = 200;

    public OverScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        // As its own OnTouchListener, the view sees each event before its onTouchEvent. Turning
        // off over-scroll drops the platform edge effect, so only the translation shows.
        setOnTouchListener(this);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered again on attach because detaching clears the listener and switches the edge
        // effect back on.
        recyclerView.setOnTouchListener(this);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recyclerView.setOnTouchListener(null);
        recyclerView.setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    // Implementation of TouchListener
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The action is not masked, so DOWN and any multi-touch actions fall to the default case
        // and go to RecyclerView untouched.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                return currentState.onRelease();
            case MotionEvent.ACTION_MOVE:
                return currentState.onMove(event);
            default:
                return false;
        }
    }


    private void initParams(RecyclerView params, AnimParams animParams) {
        animParams.property = View.TRANSLATION_Y;
        animParams.startValue = params.getTranslationY();
        // The view height is used as the full range in the duration formula.
        animParams.range = params.getHeight();
    }
}
