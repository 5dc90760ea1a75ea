/*
 * Receives the gift list for the first tab. When the list is non-empty it marks the first gift
 * selected and shows that gift's default batch and activity text. It then passes the list to the
 * panel under the first tab's name and stores it in tabGiftCache.
 */
package app.gift

import android.text.TextUtils
import android.view.View
import com.pelrito.meet.biz.live.GiftTab
import com.pelrito.meet.biz.live.bean.GiftItemBean

class GiftTabsLoadedListener(
    private val panel: GiftPanelDialog, private val tabs: List<GiftTab>
) : GiftRepository.GiftListCallback {

    override fun onGiftsReceived(dList: ArrayList<GiftItemBean>) {
        // Both conditions test the same thing; an empty list skips the selection UI but is still
        // handed to the panel and cached below.
        if (dList.isNotEmpty() && dList.size > 0) {
            // The flag is set before updateGiftList, so the first row is drawn already selected.
            dList[0]?.isSelect = true
            panel.binding!!.countText.text = "" + dList[0]!!.defaultBatch
            if (dList[0]!!.activity != null && !TextUtils.isEmpty(
                    dList[0]!!.activity
                )
            ) {
                panel.binding!!.priceText.text = dList[0]!!.activity
                panel.binding!!.thirdLayout.visibility = View.VISIBLE
            } else {
                panel.binding!!.thirdLayout.visibility = View.INVISIBLE
            }

        }
        // 更新UI
        val tabName = tabs[0].name!!
        // The list is always filed under tabs[0], so tabs must be non-empty with a named first
        // tab, or this throws.
        panel.updateGiftList(tabName, dList)
        //  保存gift 列表到cache
        panel.tabGiftCache[tabName] = dList
    }
}
