package app.common;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * View animations the panels and dialogs share: slides, fades and a click bounce. Each keeps the
 * view where it ends and reports to the listener given (may be null); a null view is skipped.
 */
public final class AnimationUtil {

    private static final long SLIDE_MS = 300L;
    private static final long CLICK_MS = 100L;

    private AnimationUtil() {
    }

    /** An AnimationListener whose methods do nothing, to override only what is needed. */
    public static class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private static void start(View view, Animation animation, Animation.AnimationListener listener) {
        if (view == null) {
            return;
        }
        animation.setFillAfter(true);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.clearAnimation();
        view.startAnimation(animation);
    }

    /** Moves [view] between the given offsets, in fractions of its own size. */
    public static void translateAnimation(View view, float fromX, float toX, float fromY, float toY,
                                          Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_MS);
        start(view, animation, listener);
    }

    public static void animate(View view, float fromX, float toX, float fromY, float toY,
                               Animation.AnimationListener listener) {
        translateAnimation(view, fromX, toX, fromY, toY, listener);
    }

    public static void translate(View view, float fromX, float toX, float fromY, float toY,
                                 Animation.AnimationListener listener) {
        translateAnimation(view, fromX, toX, fromY, toY, listener);
    }

    /**
     * Slides [view] vertically from [fromY] to [toY], each measured the Animation way given by
     * its type (Animation.RELATIVE_TO_SELF, RELATIVE_TO_PARENT ...).
     */
    public static void slideIn(View view, int fromType, float fromY, int toType, float toY,
                               Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                fromType, fromY, toType, toY);
        animation.setDuration(SLIDE_MS);
        start(view, animation, listener);
    }

    public static void translate(View view, int fromType, float fromY, int toType, float toY,
                                 Animation.AnimationListener listener) {
        slideIn(view, fromType, fromY, toType, toY, listener);
    }

    public static void animateTranslateY(View view, int fromType, float fromY, int toType, float toY,
                                         Animation.AnimationListener listener) {
        slideIn(view, fromType, fromY, toType, toY, listener);
    }

    /** Fades [view] from alpha [from] to [to] over [duration] ms. */
    public static void fadeAnimation(View view, float from, float to, long duration,
                                     Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        start(view, animation, listener);
    }

    public static void animateAlpha(View view, float from, float to, long duration,
                                    Animation.AnimationListener listener) {
        fadeAnimation(view, from, to, duration, listener);
    }

    public static void alpha(View view, float from, float to, long duration,
                             Animation.AnimationListener listener) {
        fadeAnimation(view, from, to, duration, listener);
    }

    /** Shrinks [view] a little and back, as feedback to a tap; the listener hears the end. */
    public static void scaleClick(View view, Animation.AnimationListener listener) {
        ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(CLICK_MS);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        if (view == null) {
            return;
        }
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.clearAnimation();
        view.startAnimation(animation);
    }
}
