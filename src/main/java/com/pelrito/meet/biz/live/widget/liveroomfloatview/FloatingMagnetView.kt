/*
 * Handles its own touches to drag the view. DOWN records the finger's raw position and the view's
 * x and y. MOVE offsets the view by the finger's travel once that passes a 10 px slop. UP or
 * CANCEL snaps the view to an edge after a drag, and an UP without a drag clicks. The listener
 * hears when the view attaches.
 */
package com.pelrito.meet.biz.live.widget.liveroomfloatview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import floatview.MagnetViewListener2

/**
 * A floating view over the room: while dragEnabled it follows the finger, and on release it moves to
 * the nearer side edge of its parent. A tap is a plain click.
 */
open class FloatingMagnetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * When false, touches go to FrameLayout's default handling, and the view neither moves nor
     * snaps.
     */
    var dragEnabled = true
    private var listener: MagnetViewListener2? = null
    /**
     * Raw screen coordinates, so moving the view under the finger does not change the measured
     * travel.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f
    private var dragged = false

    fun setMagnetViewListener(listener: MagnetViewListener2?) {
        this.listener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.onFloatViewAttached(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragEnabled) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                startX = x
                startY = y
                dragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                // Squared distances skip a square root. dx 6 and dy 8 give 100, which is not above
                // 10² and does not start a drag; dx 7 and dy 8 give 113 and do. Once started, the
                // drag stays on even if the finger comes back.
                if (dragged || dx * dx + dy * dy > TOUCH_SLOP * TOUCH_SLOP) {
                    dragged = true
                    x = startX + dx
                    y = startY + dy
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture without a drag does nothing.
                if (dragged) moveToEdge() else if (event.action == MotionEvent.ACTION_UP) performClick()
            }
        }
        // Consumes every event while dragging is on, so the rest of the gesture keeps coming here.
        return true
    }

    /** Moves to the left or right edge of the parent, whichever is nearer. */
    fun moveToEdge() {
        // Does nothing when the parent is not a View.
        val parentWidth = (parent as? View)?.width ?: return
        // Compares centres. In a 1080 px parent, a 200 px view at x 400 has its centre at 500,
        // which is below 540, so it goes to 0; at x 500 it goes to 880.
        val toLeft = x + width / 2f < parentWidth / 2f
        animate().x(if (toLeft) 0f else (parentWidth - width).toFloat()).setDuration(200L).start()
    }

    companion object {
        private const val TOUCH_SLOP = 10f
    }
}
