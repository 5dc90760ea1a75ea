/*
 * A ScrollView whose height is capped by a dimension read from its styled attributes. If the value
 * is 0 or missing, the view measures as usual.
 */
package com.pelrito.meet.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import styleable.ViewStyleables

class MaxHeightScrollview(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {
    private var maxHeight = 0

    init {
        context.obtainStyledAttributes(attrs, ViewStyleables.MaxHeightScrollView)
            .apply {
                // Reads index 0 of the styleable array and falls back to 0 when it is unset. The
                // typed array is recycled once the value has been read.
                maxHeight = getDimensionPixelSize(0, 0)
                recycle()
            }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            if (maxHeight > 0) {
                // AT_MOST lets the content be shorter than maxHeight but never taller. The
                // parent's own height spec is dropped whenever a cap is set.
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            } else {
                heightMeasureSpec
            }
        )
    }
}
