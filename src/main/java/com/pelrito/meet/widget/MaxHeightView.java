/*
 * A FrameLayout whose height is capped by a limit fixed in the constructor: the ratio of screen
 * height when no positive max height is given, otherwise the smaller of the max height and that
 * ratio value. onMeasure clamps the incoming height the same way in every spec mode, keeps the
 * mode, and hands the rebuilt spec to the frame's own measuring.
 */
package com.pelrito.meet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import notch.ScreenUtils2;

public class MaxHeightView extends FrameLayout {

    public float maxHeight = 0;

    // 相对屏幕最大高度
    public float heightRatio = 0.6f;

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray =  context.obtainStyledAttributes(attrs, styleable.ViewStyleables.MAX_HEIGHT_VIEW);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            // Index 1 is the ratio and index 0 the max height dimension; getIndex only yields
            // attributes set in XML, so unset ones keep their defaults.
            if (attr == 1) {
                heightRatio = typedArray.getFloat(attr, 0.6f);
            } else if (attr == 0) {
                maxHeight = typedArray.getDimension(attr, 0);
            }
        }
        typedArray.recycle();
        // 如果没设置maxHeight就用比例的值，如果设置了maxHeight，就用小于等于maxHeight和比例值的小值
        maxHeight = (maxHeight <= 0) ? (heightRatio * ScreenUtils2.getScreenHeight()) : (Math.min(maxHeight, heightRatio * ScreenUtils2.getScreenHeight()));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            if (height > maxHeight) {
                height = (int)maxHeight;
            }
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            if (height > maxHeight) {
                height = (int)maxHeight;
            }
        }
        if (mode == MeasureSpec.AT_MOST) {
            if (height > maxHeight) {
                height = (int)maxHeight;
            }
        }

        // The mode is kept, only the size shrinks, e.g. a 2000 px screen with ratio 0.6 caps at
        // 1200, so AT_MOST 1800 becomes AT_MOST 1200.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, mode);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
