/*
 * Handles a tap on the bottom tab that is already selected. On the wall tab with a fragment
 * present, it emits true on the mic stream; with no current fragment, it falls back to normal tab
 * selection; a BaseFragment is told it was reselected.
 */
package app.home.handlers

import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.widget.BottomNavigationBar
import app.account.util.EventStreams

class TabReselectListener(val activity: HomeActivity) : BottomNavigationBar.OnTabReselectedListener {

    override fun onReselect(tab: BottomNavigationBar.TabItem) {
        val fragment = activity.binding!!.tabContainer.currentTabFragment
        if (fragment != null && activity.binding!!.tabContainer.getCurrentTabIndex() == activity.indexOfTab("wall")) {
            EventStreams.micStream.accept(true)
        }
        if (fragment == null) {
            HomeActivity.handleTabSelect(activity, tab)
        }
        if (fragment is app.base.BaseFragment) {
            (fragment as app.base.BaseFragment).onReselected()
        }
    }
}
