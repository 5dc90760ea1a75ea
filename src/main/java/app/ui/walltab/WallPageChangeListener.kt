/*
 * While the fragment is visible to its parent, records each selected page in VersionParser and
 * broadcasts a WallVisibilityEvent only when wall visibility flips. On every selection it then
 * updates the tab adapter's selected index and logs the switch.
 */
package app.ui.walltab

import androidx.viewpager.widget.ViewPager
import app.channel.sendEvent
import pagestate.VersionParser
import state.WallVisibilityEvent

class WallPageChangeListener(val fragment: WallTabFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) = Unit
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        if (fragment.isVisibleForParent) {
            VersionParser.currentPage = position
            val visible = VersionParser.startPage == 0 && VersionParser.currentPage == 0

            // Sends only on a change: with start page 0, moving from page 1 to 0 flips visible to
            // true.
            if (visible && !VersionParser.wallVisible || !visible && VersionParser.wallVisible) {
                sendEvent(WallVisibilityEvent(visible))
                VersionParser.wallVisible = visible
            }
        }

        val adapter = fragment.tabAdapter!!
        if (position >= 0 && adapter.selectedIndex != position) {
            adapter.selectedIndex = position
            adapter.notifyDataSetChanged()
        }
        fragment.logTabSwitch(position)
    }
}
