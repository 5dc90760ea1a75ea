/*
 * A FrameLayout that, before each measure, rewrites any child gravity that is exactly LEFT or
 * RIGHT to START or END, so those children follow the layout direction.
 */
package com.pelrito.meet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class RCFrameLayout extends FrameLayout {
    public RCFrameLayout(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();

        for(int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams)child.getLayoutParams();
            // Only exact matches change; combined values such as RIGHT|BOTTOM are left as is, and
            // the change stays on the child's params.
            if (lp.gravity == Gravity.RIGHT) {
                // 将绝对方向 RIGHT 转换为相对方向 END
                lp.gravity = Gravity.END;
            } else if (lp.gravity == Gravity.LEFT) {
                // 将绝对方向 LEFT 转换为相对方向 START
                lp.gravity = Gravity.START;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
