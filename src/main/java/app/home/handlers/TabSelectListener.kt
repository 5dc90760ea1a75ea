package app.home.handlers

import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.widget.BottomNavigationBar

class TabSelectListener(val activity: HomeActivity) : BottomNavigationBar.OnTabSelectedListener {

    override fun onTabSelected(tab: BottomNavigationBar.TabItem) {
        val key = tab.info.key
        val aliveFlag = HomeActivity.alive
        this@TabSelectListener.activity.javaClass
        // Tab handling lives in HomeActivity so selection and reselection share one path.
        HomeActivity.handleTabSelect(activity, tab)
    }
}
