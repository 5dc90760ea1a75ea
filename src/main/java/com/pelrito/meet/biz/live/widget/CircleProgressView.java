/*
 * Draws a stroked background circle and a progress arc whose sweep comes from progress. A linear
 * ValueAnimator runs from 0 to 360 over duration ms and reports through a ProgressUpdateListener.
 * startProgress owns the single animator, and setProgress simply calls it: each run cancels the
 * last, and detaching the view cancels it too. The setters only change fields that are read at the
 * next draw or the next run. onDraw recomputes the oval from the current size and stroke width
 * each time.
 */
package com.pelrito.meet.biz.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that runs once around in duration ms, from startAngle, over a background circle:
 * progressType 0 counts down (the arc shrinks as time runs), any other type fills up. progress is
 * the degrees run so far (0 to 360).
 */
public class CircleProgressView extends View {
    /**
     * Degrees already run; it is read on every draw.
     */
    public float progress;
    /**
     * Angle for drawArc, where 0 points right and angles grow clockwise, so 270 is the top of the
     * circle.
     */
    private int startAngle = 270;
    private int progressType;
    private Paint.Cap cap = Paint.Cap.BUTT;
    /**
     * In milliseconds. It is read only when a run starts, so changing it mid-run affects the next
     * run.
     */
    private int duration = 3000;
    private float progressWidth = 6f;
    private int progressColor = Color.WHITE;
    private int backgroundCircleColor = Color.TRANSPARENT;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public int getStartAngle() { return startAngle; }
    public void setStartAngle(int startAngle) { this.startAngle = startAngle; }
    public int getProgressType() { return progressType; }
    public void setProgressType(int progressType) { this.progressType = progressType; }
    public Paint.Cap getCap() { return cap; }
    public void setCap(Paint.Cap cap) { this.cap = cap; }
    public void setDuration(int duration) { this.duration = duration; }
    public void setProgressWidth(float progressWidth) { this.progressWidth = progressWidth; }
    public void setProgressColor(int progressColor) { this.progressColor = progressColor; }
    public void setBackgroundCircleColor(int color) { this.backgroundCircleColor = color; }

    /** Starts the run from the beginning; a run still going is dropped. */
    public void startProgress() {
        if (animator != null) animator.cancel();
        // Reset before the animator starts, so a draw in between shows the start of the run.
        progress = 0f;
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ProgressUpdateListener(this));
        animator.start();
    }

    /** The same as startProgress. */
    public void setProgress() {
        startProgress();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer updates a view that is off screen.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by half the stroke so the stroke, centred on the oval's edge, stays inside the
        // view: a 6 px stroke in a 100 px view gives an oval from 3 to 97.
        float half = progressWidth / 2f;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStrokeWidth(progressWidth);
        paint.setStrokeCap(cap);
        paint.setColor(backgroundCircleColor);
        // The full background ring is drawn first so the progress arc lies on top of it.
        canvas.drawArc(oval, 0f, 360f, false, paint);
        paint.setColor(progressColor);
        // Type 0 at progress 90 sweeps 270 degrees and shrinks to nothing at 360. Other types
        // sweep 90 degrees and grow to a full circle.
        float sweep = progressType == 0 ? 360f - progress : progress;
        canvas.drawArc(oval, startAngle, sweep, false, paint);
    }
}
