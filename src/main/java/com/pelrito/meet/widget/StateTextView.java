/*
 * A TextView that drops to half opacity when touched down and returns to full opacity on release,
 * cancel or outside touch, leaving the touch result to TextView.
 */
package com.pelrito.meet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class StateTextView extends TextView {

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Disabled views keep whatever alpha they have.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                setAlpha(1f);
                break;
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.5f);
                break;
        }

        return super.onTouchEvent(event);
    }
}
