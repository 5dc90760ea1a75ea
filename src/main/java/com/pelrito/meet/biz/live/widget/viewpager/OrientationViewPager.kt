/*
 * Lets a horizontal ViewPager handle vertical swipes by rescaling and swapping each event's
 * coordinates before the pager sees them.
 */
package com.pelrito.meet.biz.live.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that pages up and down: touches reach the pager with their axes swapped, and the page
 * transformer (DepthPageTransformer) lays the pages out vertically.
 */
class OrientationViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    init {
        overScrollMode = OVER_SCROLL_NEVER
    }

    private fun swapXY(ev: MotionEvent): MotionEvent {
        // A point's vertical fraction becomes its horizontal one and the reverse. In a 1000x2000
        // view, (100, 1000) becomes (500, 200).
        val x = ev.x / width * height
        val y = ev.y / height * width
        ev.setLocation(y, x)
        return ev
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        // The same event object is dispatched further, so it is swapped back. Swapping twice
        // restores it: (500, 200) returns to (100, 1000).
        swapXY(ev)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = super.onTouchEvent(swapXY(ev))
}
