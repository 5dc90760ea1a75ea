/*
 * Pinch zoom scales the whole view with setScaleX and setScaleY, not the image matrix, so the zoom
 * grows around the view's pivot. zoom multiplies in each gesture's factor and is clamped to
 * 1..MAX_SCALE. While more than one finger is down or a scale gesture is running, touches are kept
 * from the parent. Single-finger touches go to ImageView's normal handling.
 */
package com.pelrito.meet.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for full-screen photos that the user can pinch to zoom (between 1x and 3x); it
 * fits the photo inside the view.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private final ScaleGestureDetector scaleDetector;
    private float zoom = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors multiply across events. At zoom 2.5, a factor of 1.4 gives 3.5, which is
                // clamped to 3. At zoom 2, a factor of 0.3 gives 0.6, which is clamped to 1.
                zoom = Math.max(1f, Math.min(MAX_SCALE, zoom * detector.getScaleFactor()));
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, including those passed on below, so it can keep track of
        // the pointers.
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
            // This stops a scrolling parent from taking the pinch as its own drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
