/*
 * An activity implementing this lets hosted fragments subscribe to its input; the three nested
 * interfaces cover back, touch and focus, and keys reuse the platform's KeyEvent.Callback. Each
 * kind has a matching remove.
 */
package app.visibility

import android.view.KeyEvent
import android.view.MotionEvent

/** An activity that hands its back, touch, focus and key events on to the fragments it hosts. */
interface HostEvents {

    interface BackPressedCallback {
        /** True when the back press was handled. */
        fun onBackPressed(): Boolean
    }

    interface TouchCallback {
        fun onTouchEvent(event: MotionEvent): Boolean
    }

    interface WindowFocusCallback {
        fun onWindowFocusChanged(hasFocus: Boolean)
    }

    fun addBackPressedCallback(callback: BackPressedCallback)
    fun removeBackPressedCallback(callback: BackPressedCallback)
    fun addTouchCallback(callback: TouchCallback)
    fun removeTouchCallback(callback: TouchCallback)
    fun addWindowFocusCallback(callback: WindowFocusCallback)
    fun removeWindowFocusCallback(callback: WindowFocusCallback)
    /**
     * KeyEvent.Callback brings onKeyDown, onKeyUp, onKeyLongPress and onKeyMultiple, each
     * returning whether the key was handled.
     */
    fun addKeyCallback(callback: KeyEvent.Callback)
    fun removeKeyCallback(callback: KeyEvent.Callback)
}
