/*
 * The fragment hands its visibility handling to this controller and is reached back through
 * VisibleToUserListener. onActivityCreated holds back a page that would appear under a hidden
 * parent. dispatchVisibility stores the new state and tells every registered VisibilityListener.
 */
package app.page

import androidx.fragment.app.Fragment

/**
 * Keeps a fragment's "shown to the user" state right inside tabs and nested pages: a page whose
 * parent is hidden waits ([isWaitingShowToUser]) until the parent is shown again.
 */
class UserVisibleController(@JvmField val fragment: Fragment, @JvmField val listener: VisibleToUserListener) {

    interface VisibleToUserListener {
        fun isWaitingShowToUser(): Boolean

        fun setWaitingShowToUser(waiting: Boolean)

        /** Sets the hint without the page's own handling of it. */
        fun callSuperSetUserVisibleHint(visible: Boolean)

        fun onVisibleToUserChanged(visible: Boolean, invokeInResumeOrPause: Boolean)
    }

    /** Told each time the page is reported shown or hidden. */
    interface VisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    /** Who follows the page's visibility (for example a lifecycle that resumes only when shown). */
    val listeners = ArrayList<VisibilityListener>()

    var isWaitingShowToUser: Boolean = false

    /** Whether the page was last reported shown to the user. */
    var isVisibleToUser: Boolean = false
        private set

    /** A page created visible under a hidden parent waits for the parent instead. */
    fun onActivityCreated() {
        val parent = fragment.parentFragment
        // Only a page whose hint says visible is held back, and a page with no parent fragment
        // never is.
        if (fragment.userVisibleHint && parent != null && !parent.userVisibleHint) {
            listener.setWaitingShowToUser(true)
            // Resets the hint to hidden without starting the page's own visibility handling.
            listener.callSuperSetUserVisibleHint(false)
        }
    }

    /** Records that the page was shown ([visible]) or hidden. */
    fun dispatchVisibility(visible: Boolean, invokeInResumeOrPause: Boolean) {
        // The state is stored before the listeners run, so they read the new value of
        // isVisibleToUser.
        isVisibleToUser = visible
        // Looping over a copy lets a listener add or remove listeners during its callback without
        // a ConcurrentModificationException.
        for (l in listeners.toList()) l.onVisibilityChanged(visible)
    }
}
