/*
 * Re-applies tab visibility for the selected bottom bar tab whenever a new tab list arrives; the
 * list itself is only cast. With no tab bar, or with a selection outside the tab range such as -1,
 * nothing happens.
 */
package app.home.handlers

import androidx.lifecycle.Observer
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.widget.BottomNavigationBar

class HomeTabsObserver(val activity: HomeActivity) : Observer<Any> {

    override fun onChanged(data: Any) {
        val tabs = data as List<*>
        val bottomBar = activity.tabBar
        if (bottomBar != null) {
            val selectedPos = bottomBar.getSelectedPosition()
            val selectedTabItem = if (selectedPos >= 0 && selectedPos < bottomBar.tabs.size) {
                bottomBar.tabs.get(selectedPos) as BottomNavigationBar.TabItem
            } else {
                null
            }
            selectedTabItem?.let {
                activity.updateTabVisibility(it.item.tab)
            }
        }
    }
}
