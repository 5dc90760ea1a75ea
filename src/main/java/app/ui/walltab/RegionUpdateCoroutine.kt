/*
 * Replaces the first tab title with the new region, refreshes the tab adapter, then passes the
 * region to the current page.
 */
package app.ui.walltab

import app.valneza.SingleWallFragment
import app.events.RegionChangeEvent

fun WallTabFragment.listenRegionUpdate(event: RegionChangeEvent) {
    // 第一个 tab 的标题换成新的地区
    tabAdapter?.apply {
        if (titles.isNotEmpty()) {
            titles.removeAt(0)
            titles.add(0, event.region)
        }
        notifyDataSetChanged()
    }

    currentFragment?.let {
        (it as SingleWallFragment).setRegionForPage(event.region)
    }
}
