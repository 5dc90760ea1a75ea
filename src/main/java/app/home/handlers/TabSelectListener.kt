/*
 * Forwards every bottom bar tab selection to HomeActivity.handleTabSelect, the same path
 * TabReselectListener takes when no fragment exists.
 */
package app.home.handlers

import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.widget.BottomNavigationBar

class TabSelectListener(val activity: HomeActivity) : BottomNavigationBar.OnSelectListener {

    override fun onSelect(tab: BottomNavigationBar.TabItem) {
        val key = tab.item.tab
        this@TabSelectListener.activity.javaClass
        HomeActivity.handleTabSelect(activity, tab)
    }
}
