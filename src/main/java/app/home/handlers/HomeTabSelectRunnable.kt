/*
 * Moves the message tab's inner ViewPager to tabIndex. It does nothing unless the current tab
 * fragment is a MessageTabFragment with a pager binding, and it throws if the activity binding is
 * null.
 */
package app.home.handlers

import androidx.viewpager.widget.ViewPager
import com.pelrito.meet.biz.home.main.HomeActivity
import app.chat2.MessageTabFragment

class HomeTabSelectRunnable(val activity: HomeActivity, val tabIndex: Int) : Runnable {

    override fun run() {
        val fragment = activity.binding!!.tabContainer.currentTabFragment
        if (fragment is MessageTabFragment) {
            val pagerBinding = (fragment as MessageTabFragment).tabPagerBinding
            val viewPager: ViewPager? = pagerBinding?.viewPager
            viewPager?.setCurrentItem(tabIndex)
        }
    }
}
