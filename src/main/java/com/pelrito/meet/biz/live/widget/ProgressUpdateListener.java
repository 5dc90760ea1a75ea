/*
 * Drives a CircleProgressView from a ValueAnimator: each frame, the animated value is copied into
 * the view's progress and a redraw is requested.
 */
package com.pelrito.meet.biz.live.widget;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CircleProgressView progressView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float animator such as `ofFloat`; an animator producing other value
        // types throws ClassCastException here.
        progressView.progress = (Float) animation.getAnimatedValue();
        this.progressView.invalidate();
    }

    public ProgressUpdateListener(CircleProgressView progressView) {
        this.progressView = progressView;
    }
}
