/*
 * Tracks when a fragment is really visible to the user by combining its visibility hint with
 * resume and pause, and reports page entry and exit each time that changes. setUserVisibleHint,
 * onResume and onPause all feed onVisibleToUserChanged and then
 * visibilityHelper.dispatchVisibility. A waiting-to-show flag, kept in visibilityHelper, lets a
 * parent hold back a child's visibility until the parent itself is shown. The toolbar's navigation
 * and back views are wired to the activity's back handling once the view exists.
 */
package app.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.analytics.EntryType
import app.analytics.EventReporter
import app.analytics.ExitType
import app.debounce.DebouncedClickListener
import app.visibility.LazyVisibilityFragment
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveEventTracker

abstract class BaseFragment : LazyVisibilityFragment(), UserVisibleController.VisibleToUserListener {
    /**
     * Holds the waiting-to-show flag and receives every visibility dispatch from this class.
     */
    @JvmField
    var visibilityHelper = UserVisibleController(this, this)
    /**
     * Cleared by onBackPressed while the fragment is attached; nothing else here sets it.
     */
    @JvmField
    var backHandled = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Found in onViewCreated; stays null when the layout has no view with that id.
     */
    @JvmField
    var toolbar: Toolbar? = null
    @JvmField
    var visibleSince = 0L // 0 until the page has been shown

    /**
     * Called on each change to visible; subclasses can override getPageName, getClassName and
     * createEventData to shape what is reported.
     */
    open fun reportResume() {
        EventReporter.reportEntry(EntryType.Resume, getPageName())
        LiveEventTracker.startEvent(getClassName(), createEventData())
    }

    /**
     * Called on each change to hidden, after the duration is worked out in onVisibleToUserChanged.
     */
    open fun reportPause(visibleDuration: Long) {
        EventReporter.reportExit(ExitType.Pause)
        LiveEventTracker.reportDuration()
    }

    open fun getPageName(): String = javaClass.name

    /**
     * Always returns false, so the press is never reported as consumed here.
     */
    override fun onBackPressed(): Boolean {
        if (activity != null && isAdded) {
            backHandled = false
        }
        return false
    }

    open fun onInitialize() {}

    open fun getClassName(): String = javaClass.name

    open fun createEventData(): BaseEventData? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
    }

    final override fun onStop() {
        super.onStop()
    }


    /**
     * Sets the hint without running this class's override, so no callbacks fire and children are
     * not synced.
     */
    final override fun callSuperSetUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
    }

    /**
     * Parents read and write this flag through the listener interface when syncing their children.
     */
    final override fun isWaitingShowToUser(): Boolean {
        return visibilityHelper.isWaitingShowToUser
    }

    final override fun setWaitingShowToUser(waiting: Boolean) {
        visibilityHelper.isWaitingShowToUser = waiting
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Example: a tab set visible inside a hidden parent is marked waiting and its hint
        // reverted; the parent's later show loop below resets the flag and shows it.
        if (isVisibleToUser && parentFragment != null && !parentFragment!!.userVisibleHint) {
            // The fragment is visible to user, but the parent fragment is invisible
            setWaitingShowToUser(true)
            callSuperSetUserVisibleHint(false)
        } else {
            // Before resume nothing is reported; onResume checks the hint and reports then, so a
            // page is reported once. The false argument marks a hint-driven change.
            if (isResumed) {
                onVisibleToUserChanged(isVisibleToUser, false)
                visibilityHelper.dispatchVisibility(isVisibleToUser, false)
            }
            // sync the visibility to all child fragments
            if (activity != null) {
                val list = childFragmentManager.fragments
                if (isVisibleToUser) {
                    if (list.size > 0) {
                        for (fragment in list) {
                            if (fragment is UserVisibleController.VisibleToUserListener) {
                                val visibleToUserListener =
                                    fragment as UserVisibleController.VisibleToUserListener
                                // the hint is waiting to show to user
                                if (visibleToUserListener.isWaitingShowToUser()) {
                                    // reset state and set userVisibleHint to true
                                    visibleToUserListener.setWaitingShowToUser(false)
                                    // This runs the child's own override, so the change cascades
                                    // through nested levels.
                                    fragment.setUserVisibleHint(true)
                                }
                            }
                        }
                    }
                } else {
                    if (list.size > 0) {
                        for (fragment in list) {
                            if (fragment is UserVisibleController.VisibleToUserListener) {
                                val visibleToUserListener =
                                    fragment as UserVisibleController.VisibleToUserListener
                                // Only children that are visible now are marked waiting, so
                                // siblings that were already hidden stay hidden when this fragment
                                // is shown again.
                                if (fragment.userVisibleHint) {
                                    // mark it as waiting, then set userVisibleHint to false
                                    visibleToUserListener.setWaitingShowToUser(true)
                                    fragment.setUserVisibleHint(false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        // The navigation icon and a back_action view inside the toolbar both route to the
        // activity's back press.
        toolbar?.setNavigationOnClickListener(
            DebouncedClickListener {
                activity?.onBackPressed()
            }
        )

        toolbar?.findViewById<View>(R.id.back_action)?.setOnClickListener(
            DebouncedClickListener {
                activity?.onBackPressed()
            }
        )
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        visibilityHelper.onActivityCreated()
    }

    /**
     * Resume counts as becoming visible only while the hint is true; the true argument marks a
     * lifecycle-driven change.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            onVisibleToUserChanged(true, true)
            visibilityHelper.dispatchVisibility(true, true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume: pausing a page whose hint is true reports it hidden.
        if (userVisibleHint) {
            onVisibleToUserChanged(false, true)
            visibilityHelper.dispatchVisibility(false, true)
        }
    }

    override fun onVisibleToUserChanged(visible: Boolean, invokeInResumeOrPause: Boolean) {
        if (visible) {
            // Stamped at each show so the next hide can measure how long the page was visible.
            visibleSince = System.currentTimeMillis()
            reportResume()
        } else {
            // A page never shown keeps visibleSince at 0, giving 0 instead of the raw clock; shown
            // at 1000 ms and hidden at 4500 ms gives 3500.
            val duration = if (visibleSince > 0) System.currentTimeMillis() - visibleSince else 0L
            reportPause(duration)
        }
    }
}
