/*
 * Keeps the gift tab strip in step with the ViewPager. On each page selection it logs an "old ->
 * new" switch event when the tab name changes, then stores the new name in panel.currentTabName.
 * It also sets the adapter's selected position and redraws the whole tab adapter. Scroll callbacks
 * are ignored.
 */
package app.gift

import androidx.viewpager.widget.ViewPager
import com.pelrito.meet.biz.live.GiftTab
import com.pelrito.meet.biz.live.logger.LiveGiftPopSwitchLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer

class GiftPageChangeListener(
    val tabs: List<GiftTab>,
    val panel: GiftPanelDialog,
    val adapter: GiftTabAdapter
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // 如果告诉你页面切换了（从 X 切到 Y）
        if (position < tabs.size) {
            val tab = tabs[position]
            val id = tab.value
            // A null tab name counts as "", so moving between two unnamed tabs logs nothing.
            val name = tab.name?:""
            if (name != panel!!.currentTabName) {
                LiveLogServer.instance.logEventData(
                    LiveLogEvent.LiveGiftPopSwitch,
                    panel.logSource
                        ?.let { LiveGiftPopSwitchLog(it,panel.currentTabName+" -> "+name) } )
                panel.currentTabName = name
            }
        }
        //切换选中索引
        if (position >= 0) {
            adapter.selectedPosition = (position)
        }
        // The full refresh redraws the previously selected tab too, clearing its highlight.
        adapter.notifyDataSetChanged()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
