/*
 * Fragment base that tracks whether it is really visible to the user and registers itself with the
 * host's HostEvents for back-press, touch, window-focus and key events only while that holds.
 * onResume, onPause, onHiddenChanged and setUserVisibleHint each compare visibility before and
 * after their change and call dispatchVisibility on a flip. That method adds or removes all four
 * callbacks together and records the result in visibilityNotified. The host is captured in
 * onAttach only when the context implements HostEvents, and cleared in onDetach. The key, touch
 * and focus handlers do nothing and are final, so onBackPressed is the only event handler
 * subclasses can override.
 */
package app.visibility

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.visibility.HostEvents.BackPressedCallback
import app.visibility.HostEvents.TouchCallback
import app.visibility.HostEvents.WindowFocusCallback
import com.pelrito.meet.framework.BaseHostActivity

open class LazyVisibilityFragment : Fragment(), BackPressedCallback, TouchCallback, WindowFocusCallback,
    KeyEvent.Callback {
    companion object {
        @JvmField
        val fragmentHostMap = HashMap<Class<out Fragment>, Class<out BaseHostActivity>>()
    }

    /**
     * Set by this class in onResume and onPause rather than read from the fragment's own resumed
     * state.
     */
    private var resumed = false
    private var host: HostEvents? = null
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment counts as not visible
     * before its view exists and after it is destroyed.
     */
    private var rootView: View? = null
    /**
     * True while the four callbacks are registered; it keeps dispatchVisibility from adding or
     * removing them twice.
     */
    private var visibilityNotified = false

    // Registers this fragment's callbacks with the host while it is visible, unregisters them otherwise.
    private fun dispatchVisibility() {
        if (isVisibleToUser()) {
            if (visibilityNotified) return
            visibilityNotified = true
            host?.addBackPressedCallback(this)
            host?.addTouchCallback(this)
            host?.addWindowFocusCallback(this)
            host?.addKeyCallback(this)
        } else {
            if (!visibilityNotified) return
            visibilityNotified = false
            host?.removeBackPressedCallback(this)
            host?.removeTouchCallback(this)
            host?.removeWindowFocusCallback(this)
            host?.removeKeyCallback(this)
        }
    }

    private fun isVisibleToUser(): Boolean {
        // All five conditions must hold; a null rootView compares unequal to VISIBLE and yields
        // false.
        return resumed && isAdded && !isHidden && rootView?.visibility == View.VISIBLE && userVisibleHint
    }

    /**
     * If the context is not HostEvents, host stays null and every registration call is skipped.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HostEvents) {
            host = context
        }
    }

    /**
     * Returning false reports the back press as not handled.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
    }

    final override fun onDetach() {
        super.onDetach()
        host = null
    }

    /**
     * Visibility is compared with the registered state after the super call so callbacks change
     * only when the combined state actually flips.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (visibilityNotified != isVisibleToUser()) {
            dispatchVisibility()
        }
    }

    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    final override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    final override fun onKeyMultiple(keyCode: Int, count: Int, event: KeyEvent): Boolean {
        return false
    }

    final override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onPause() {
        // Visibility is sampled before resumed is cleared. isRemoving forces a dispatch even
        // without a flip, though dispatchVisibility still returns early if nothing is registered.
        val visibleToUser = isVisibleToUser()
        super.onPause()
        resumed = false
        if (visibleToUser != isVisibleToUser() || isRemoving) {
            dispatchVisibility()
        }
    }

    override fun onResume() {
        // Example: a hidden fragment that resumes stays not visible before and after, so nothing
        // is registered.
        val visibleToUser = isVisibleToUser()
        super.onResume()
        resumed = true
        if (visibleToUser != isVisibleToUser()) {
            dispatchVisibility()
        }
    }

    final override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Sampled before the super call so the new hint's effect on visibility can be detected.
        val visibleToUser = isVisibleToUser()
        super.setUserVisibleHint(isVisibleToUser)
        if (visibleToUser != isVisibleToUser()) {
            dispatchVisibility()
        }
    }
}
