/*
 * A LiveData observer that ignores the changed value and only re-runs the home activity's
 * visibility check for the selected tab.
 */
package handlers

import androidx.lifecycle.Observer
import com.pelrito.meet.biz.home.main.HomeActivity

/**
 * When the diamond goods change, the current home tab re-checks whether its promotion shows.
 */
class DiamondsGoodsObserver(val activity: HomeActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Without a tab bar there is nothing to update.
        val tabBar = activity.tabBar ?: return
        val position = tabBar.getSelectedPosition()
        // A negative position means no tab is selected, so tabKeys is not indexed with it.
        if (position >= 0) {
            activity.updateTabVisibility(activity.tabKeys[position])
        }
    }
}
