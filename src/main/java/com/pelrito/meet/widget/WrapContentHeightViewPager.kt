/*
 * A ViewPager that measures each child with unbounded height and then sets its own height to that
 * of the tallest child, so it can wrap its content. Setting disableSwipe makes both touch handlers
 * return false.
 */
package com.pelrito.meet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose height wraps its tallest child.
 */
class WrapContentHeightViewPager
constructor(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private val touchBlocker = Any()
    var disableSwipe = false
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When swiping is disabled, the pager never intercepts and never consumes a touch, so it
        // never starts a drag. Touches are left to its children or its parent.
        return if (disableSwipe)
            touchBlocker.run { false }
        else
            super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (disableSwipe)
            touchBlocker.run { false }
        else
            super.onTouchEvent(ev)
    }

    override fun measureChild(child: View, widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val layoutParams = child.layoutParams
        // Builds the child's specs from this pager's specs with the padding removed, using the
        // child's layout params.
        val childWidthMeasureSpec: Int = ViewGroup.getChildMeasureSpec(
            widthMeasureSpec,
            paddingLeft + paddingRight,
            layoutParams.width
        )
        val childHeightMeasureSpec: Int = ViewGroup.getChildMeasureSpec(
            heightMeasureSpec,
            paddingTop + paddingBottom,
            layoutParams.height
        )
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxChildHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Uses the pager's width spec unchanged and an UNSPECIFIED height, so each child
            // reports its natural height. Example: pages of height 200, 350 and 300 give a
            // maxChildHeight of 350.
            child.measure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            maxChildHeight = if (child.measuredHeight > maxChildHeight) child.measuredHeight else maxChildHeight
        }

        // EXACTLY fixes the pager at the tallest child's height, whatever height the parent
        // offered; with no children, that height is 0. ViewPager's own measuring then runs against
        // this height.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY)
        )
    }
}
