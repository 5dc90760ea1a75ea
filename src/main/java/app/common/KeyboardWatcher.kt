/*
 * The constructor registers the listener, so a watcher starts reporting as soon as it exists. Its
 * view's tree observer keeps holding it until release is called. Each layout pass runs
 * onGlobalLayout, which passes on only changes in the covered height. release also drops the
 * listener, so nothing is told afterward.
 */
package app.common

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Watches the soft keyboard over [view]'s window: on every layout it measures how much of the
 * window the keyboard covers and tells [listener] when that changes.
 */
class KeyboardWatcher(private val context: Context, private val view: View) :
    ViewTreeObserver.OnGlobalLayoutListener {

    interface KeyboardListener {
        /** [height] and [keyboardHeight] are both the keyboard's height in pixels (0 when hidden). */
        fun onVisibilityChanged(height: Int, keyboardHeight: Int, visible: Boolean)
    }

    var listener: KeyboardListener? = null

    /**
     * Starts at -1 so the first layout always reports, even when no keyboard is shown and the
     * covered height is 0.
     */
    private var lastHeight = -1

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        val rootHeight = view.rootView.height
        // Example: a 2000 px root whose visible frame ends at 1200 gives 800, which is reported as
        // visible. A frame ending at 1900 gives 100, below the 300 px cutoff, so it counts as 0.
        var covered = rootHeight - frame.bottom
        // Less than 15% of the window is the navigation bar or nothing, not a keyboard.
        if (covered < rootHeight * 0.15) covered = 0
        if (covered != lastHeight) {
            lastHeight = covered
            listener?.onVisibilityChanged(covered, covered, covered > 0)
        }
    }

    /** Stops watching. */
    fun release() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        listener = null
    }

    companion object {
        @JvmStatic
        fun hideKeyboard(view: View?) {
            if (view == null) return
            val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            manager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
