/*
 * A horizontal scroll view with exactly one child, which it draws shifted by a MarqueeController's
 * values so the child scrolls as a marquee. The controller is created lazily from mMarqueeFactory
 * on the first start that happens while the view is focused or selected. Starts come from window
 * focus, selection, and focus gain or measure passes, which are deferred to the next onDraw
 * through pendingStart; losing window focus or selection stops it. onDraw saves the canvas and
 * dispatchDraw restores it, so the translations apply to the child drawn in between.
 */
package com.pelrito.meet.biz.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import app.callback.MarqueeController
import app.callback.MarqueeViewLazy
import kotlin.math.abs

class MarqueeView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs, 0) {

    /**
     * @see MarqueeController
     */
    var mMarqueeFactory: () -> MarqueeController = MarqueeViewLazy(this)
    /**
     * Set on focus gain and on every onMeasure, then cleared by the next onDraw, which calls
     * startMarquee once.
     */
    private var pendingStart = false

    private var marqueeController: MarqueeController? = null
    private val loopCount: Int = -1

    /**
     * Uses the default when there is no controller or it is looping. Returns 0 when the controller
     * is disabled or there is no fade length; otherwise returns the controller width divided by
     * the fade length, capped at 1. For example, with a fade of 60, a width of 30 gives 0.5 and a
     * width of 90 gives 1.
     */
    override fun getLeftFadingEdgeStrength(): Float {
        val marquee = marqueeController
        if (marquee == null || marquee.isLooping) {
            return super.getLeftFadingEdgeStrength()
        }
        if (!marquee.isEnabled) return 0.0f

        val offset = marquee.width
        val fadingEdgeLength = horizontalFadingEdgeLength
        if (fadingEdgeLength == 0) return 0.0f

        val distToLeftFadeEdge = abs(offset - 0.0f)
        if (distToLeftFadeEdge > fadingEdgeLength) return 1.0f

        return distToLeftFadeEdge.toFloat() / fadingEdgeLength
    }

    /**
     * Uses the same scale, but the distance is |speed - width|, and isEnabled is not checked here.
     * For example, speed 10, width 40 and a fade of 60 give 0.5.
     */
    override fun getRightFadingEdgeStrength(): Float {
        val marquee = marqueeController
        if (marquee == null || marquee.isLooping) return super.getRightFadingEdgeStrength()

        val offset = marquee.speed
        val width = marquee.width
        val fadingEdgeLength = horizontalFadingEdgeLength
        if (fadingEdgeLength == 0) return 0.0f

        val distToLeftFadeEdge = abs(offset - width)
        if (distToLeftFadeEdge > fadingEdgeLength) return 1.0f

        return distToLeftFadeEdge.toFloat() / fadingEdgeLength
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()

        if (pendingStart) {
            pendingStart = false
            startMarquee()
        }

        marqueeController?.let {
            if (it.isRunning) {
                // While the marquee runs, the content is shifted left by the controller's width.
                canvas.translate(-it.width, 0f)
            }
        }

        super.onDraw(canvas)
    }

    fun startMarquee() {
        val marquee = marqueeController
        // Returns early if a non-looping controller already exists or if the view is neither
        // focused nor selected.
        if (marquee != null && !marquee.isLooping) return
        if (!isFocused && !isSelected) return

        if (marqueeController == null) marqueeController = mMarqueeFactory()

        marqueeController!!.start(loopCount)
    }

    override fun addView(child: View) {
        // All four addView overloads enforce the single-child rule: adding a second child throws
        // IllegalStateException.
        if (childCount > 0) throw IllegalStateException("MarqueeView can host only one direct child")

        super.addView(child)
    }

    override fun addView(child: View, index: Int) {
        if (childCount > 0) throw IllegalStateException("MarqueeView can host only one direct child")

        super.addView(child, index)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        if (childCount > 0) throw IllegalStateException("MarqueeView can host only one direct child")

        super.addView(child, params)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (childCount > 0) throw IllegalStateException("MarqueeView can host only one direct child")

        super.addView(child, index, params)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val marquee = marqueeController
        if (marquee?.isPaused == true) {
            // While paused, the child is drawn a second time, shifted right by offset, on top of
            // the first pass.
            canvas.translate(marquee.offset, 0f)
            super.dispatchDraw(canvas)
        }

        // Matches the canvas.save() in onDraw.
        canvas.restore()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        if (gainFocus) {
            pendingStart = true
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Down events are never intercepted; later events go to the default scroll logic.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) return false

        return super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Compares the child's measured width before and after measuring; a change resets the
        // controller.
        val currentWidth = getChildAt(0)?.measuredWidth
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        pendingStart = true
        val changedWidth = getChildAt(0)?.measuredWidth != currentWidth
        if (changedWidth) marqueeController?.reset()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning false on ACTION_DOWN means this view gets no later events of that gesture,
        // unless they reach it through interception.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) return false

        return super.onTouchEvent(ev)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        if (hasWindowFocus) {
            startMarquee()
        } else {
            marqueeController?.stop()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        if (selected) {
            startMarquee()
        } else {
            marqueeController?.stop()
        }
    }

}
