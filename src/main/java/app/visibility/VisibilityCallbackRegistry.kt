/*
 * Implements HostEvents by keeping one ArrayList per callback type. Each add ignores a listener
 * already present and inserts at index 0, so the most recently added listener comes first. Each
 * remove deletes by equality and does nothing when the listener is absent.
 */
package app.visibility

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import app.visibility.HostEvents.BackPressedCallback
import app.visibility.HostEvents.TouchCallback
import app.visibility.HostEvents.WindowFocusCallback

class VisibilityCallbackRegistry(mActivity: FragmentActivity) : HostEvents {
    /**
     * Holds BackPressedCallback listeners; visibilityListeners holds WindowFocusCallback,
     * userVisibleListeners holds TouchCallback, and keyEventListeners holds key callbacks.
     */
    val lifecycleListeners = ArrayList<BackPressedCallback>()
    val visibilityListeners = ArrayList<WindowFocusCallback>()
    val userVisibleListeners = ArrayList<TouchCallback>()
    val keyEventListeners = ArrayList<KeyEvent.Callback>()

    override fun addBackPressedCallback(listener: BackPressedCallback) {
        // The contains check makes repeated adds of the same listener a no-op, so it keeps its
        // original position.
        if (!lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(0, listener)
        }
    }

    override fun removeBackPressedCallback(listener: BackPressedCallback) {
        lifecycleListeners.remove(listener)
    }

    override fun addWindowFocusCallback(listener: WindowFocusCallback) {
        if (!visibilityListeners.contains(listener)) {
            visibilityListeners.add(0, listener)
        }
    }

    override fun removeWindowFocusCallback(listener: WindowFocusCallback) {
        visibilityListeners.remove(listener)
    }

    override fun addTouchCallback(listener: TouchCallback) {
        if (!userVisibleListeners.contains(listener)) {
            userVisibleListeners.add(0, listener)
        }
    }

    override fun removeTouchCallback(listener: TouchCallback) {
        userVisibleListeners.remove(listener)
    }

    override fun addKeyCallback(listener: KeyEvent.Callback) {
        if (!keyEventListeners.contains(listener)) {
            keyEventListeners.add(0, listener)
        }
    }

    override fun removeKeyCallback(listener: KeyEvent.Callback) {
        keyEventListeners.remove(listener)
    }


}
