/*
 * Draws a ripple of growing rings: startRipple adds dotCount centered circular views and gives
 * each an endlessly repeating animator that grows it from width/sizeDivisor to width while fading
 * it, with starts staggered by duration/dotCount. width is read in onLayout, so the ring sizes
 * depend on a layout having happened before startRipple. Animators are cancelled on detach and
 * started again on attach if not running. onMeasure passes the width spec as the height too, so
 * the view measures square.
 */
package com.pelrito.meet.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public class PoplarView extends FrameLayout {
    public int dotCount = 3;
    public int color = Color.LTGRAY;
    public int sizeDivisor = 7;
    public long duration = 3500;
    public ValueAnimator animator;
    private final List<ValueAnimator> animators = new ArrayList<>();
    public int width;
    public PoplarView(@NonNull Context context, AttributeSet attrs) {
        super(context,attrs,0);
        if (null != attrs) {
            // Index 0 is color, 1 duration, 2 dot count and 3 size divisor; defaults match the
            // field initial values.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, styleable.ViewStyleables.POPLAR_VIEW);
            color = typedArray.getColor(0,Color.LTGRAY );
            dotCount = typedArray.getInteger(2, 3);
            duration = typedArray.getInteger(1, 3500);
            sizeDivisor = typedArray.getInteger(3, 7);
            typedArray.recycle();
        }
    }


    public final void startRipple() {
        // 设置动画间隔
        long interval = duration / dotCount;
        long delay = 0;
        for (int i = 0; i < dotCount; i++) {
            View dot;
            dot = new View(getContext());

            GradientDrawable dotDrawable = new GradientDrawable();
            // A huge corner radius makes the square ring view a circle; only a 4dp stroke in color
            // is set, with no fill color, so it draws as a ring.
            dotDrawable.setCornerRadius(Float.MAX_VALUE);
            dotDrawable.setStroke(DpUtils.dp2px(getContext(), 4), color);
            dot.setAlpha(0.3f);
            dot.setBackground(dotDrawable);
            LayoutParams layoutParams = new
                    LayoutParams(0, 0);
            layoutParams.gravity = Gravity.CENTER;
            addView(dot, layoutParams);
            // The animator field ends up holding the last ring's animator; every one is kept in
            // animators for attach and detach.
            animator = ValueAnimator.ofInt(width/ sizeDivisor,width);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(delay);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // e.g. width 700 and value 350 give percent 0.5 and alpha 0.2; at full width
                    // alpha reaches 0.1.
                    float percent = value * 1f / width;
                    dot.setAlpha(0.3f - 0.2f * percent);
                    LayoutParams layoutParams = (LayoutParams) dot.getLayoutParams();
                    layoutParams.height = layoutParams.width = value;
                    dot.setLayoutParams(layoutParams);
                    }
            });
            animator.start();
            animators.add(animator);
            delay += interval;
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stored for the next startRipple; animators already created keep the range they were
        // built with.
        width = getWidth();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both sides so the frame measures square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ValueAnimator a : animators) {
            // A cancelled animator reports not started, so rings stopped on detach resume on
            // reattach.
            if (!a.isStarted()) {
                a.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ValueAnimator a : animators) {
            a.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
