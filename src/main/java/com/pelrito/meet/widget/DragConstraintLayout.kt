/*
 * The layout moves by how far the finger travels in screen coordinates. ACTION_DOWN records the
 * raw touch point and claims the gesture. Each ACTION_MOVE shifts x and y by the change since the
 * last event, clamps them to the parent, and then stores the new point. lastX and lastY are the
 * only state, and they carry over from one event to the next.
 */
package com.pelrito.meet.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A layout the user can drag around inside its parent (the small local video of a call); it stays
 * within the parent's bounds.
 */
class DragConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var lastX = 0f
    private var lastY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // With no View parent there is nothing to clamp against, so the move is consumed
                // and the view stays where it is.
                val parentView = parent as? View ?: return true
                // If the view is larger than its parent, the range drops to 0 instead of going
                // negative. That keeps coerceIn from getting a maximum below its minimum, and the
                // view stays at the top left.
                val maxX = (parentView.width - width).coerceAtLeast(0).toFloat()
                val maxY = (parentView.height - height).coerceAtLeast(0).toFloat()
                // Example: x is 100 and the finger moves 30 px right in a 400 px wide parent, with
                // a 120 px wide view. The new x is 130, which is inside 0..280, so it stays 130.
                x = (x + event.rawX - lastX).coerceIn(0f, maxX)
                y = (y + event.rawY - lastY).coerceIn(0f, maxY)
                lastX = event.rawX
                lastY = event.rawY
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
