/*
 * Click handler for one tab of a BottomNavigationBar. Tapping the tab that is already selected
 * calls the reselect listener, if one is set; tapping any other tab selects it.
 */
package com.pelrito.meet.widget

import android.view.View

class NavItemClickListener(private val position: Int, private val navigationBar: BottomNavigationBar) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (position == navigationBar.getSelectedPosition()) {
            navigationBar.getOnReselectListener()?.onReselect(navigationBar.getTabItem(position)) // 已经处于选中状态再次调用本意是重新选中才对
        } else {
            navigationBar.setSelectedPosition(position)
        }
    }
}
