/*
 * Touch listener for a text input inside a scroll view; on each event it decides whether the
 * parent may intercept.
 */
package app.live.callbacks

import android.view.MotionEvent
import android.view.View
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditView

/**
 * Lets the multi-line about-me input scroll its own text: while a finger is on it and the text can
 * scroll, the form's scroll view is kept from taking the gesture.
 */
class ScrollLockTouchListener(private val view: ProfileEditView) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Both directions are checked, so text scrolled to its end can still move back. Text that
        // fits needs neither, and the parent scrolls as usual.
        val canScroll = v.canScrollVertically(1) || v.canScrollVertically(-1)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE ->
                v.parent?.requestDisallowInterceptTouchEvent(canScroll)
            // Releasing on up or cancel gives later gestures back to the parent.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                v.parent?.requestDisallowInterceptTouchEvent(false)
        }
        // The touch still goes to the input itself.
        return false
    }
}
