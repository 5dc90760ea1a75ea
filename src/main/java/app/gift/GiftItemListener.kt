/*
 * Handles taps in the gift panel grid. The bound-item callback logs a send click and lays the
 * combo layout over the tapped item, measured against the panel root. It then records the bean as
 * the panel's selected gift and sends it. The selection callback refreshes the activity text and
 * count, clears isSelect on gifts in the other tab pages, picks the batch counts for the tabs
 * popup and logs the choice. Both callbacks read and write state held on GiftPanelDialog: binding,
 * pageAdapter, selectedGift and tabsPopup.
 */
package app.gift

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.LogBuffer
import app.download.NavigationBarHelper
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.GiftTab
import com.pelrito.meet.biz.live.bean.GiftItemBean
import com.pelrito.meet.biz.live.logger.LiveGiftPopClickGift
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.popup.giftpanel.LorsavioGiftItemView
import com.pelrito.meet.widget.DpUtils

class GiftItemListener(val panel: GiftPanelDialog) : GiftListAdapter.GiftItemCallback {

    // 点发送按钮
    override fun onItemBound(bean: GiftItemBean?, itemView: LorsavioGiftItemView) {
        // 点击事件
        if (bean != null) {
            // The log payload is built only when panel.logSource is non-null; otherwise null is
            // passed. A missing giftName is logged as the literal text "null".
            LiveLogServer.instance.logEventData(
                LiveLogEvent.LiveGiftPopClickSend,
                panel.logSource
                    ?.let { LiveGiftPopClickGift(it, bean.giftName?:"null", bean.defaultBatch) })

            // Window coordinates drive the layout below; the screen coordinates are only logged
            // for comparison.
            val location = IntArray(2)
            val locationOnScreen = IntArray(2)
            itemView.getLocationInWindow(location)
            itemView.getLocationOnScreen(locationOnScreen)
            LogBuffer.Holder.instance.logDebug(
                "GiftPanelPopupDialog2",
                "getLocationInWindow,itemView.x=" + location[0] + ",itemView.y=" + location[1]
            )
            LogBuffer.Holder.instance.logDebug(
                "GiftPanelPopupDialog2",
                "getLocationOnScreen,itemView.x=" + locationOnScreen[0] + ",itemView.y=" + locationOnScreen[1]
            )
            LogBuffer.Holder.instance.logDebug(
                "GiftPanelPopupDialog2",
                "getNavigationBarCurrentHeight=" + NavigationBarHelper.getVisibleNavigationBarHeight(
                    panel.context
                )
            )

            // The combo box is square, 20dp larger than the item's width; for example, a 200px
            // item at density 3 gives 200 + 60 = 260px on each side.
            val giftW = itemView.width
            val size: Int = DpUtils.dpToPx(panel.context, 20f)
            val params: ConstraintLayout.LayoutParams =
                ConstraintLayout.LayoutParams(giftW + size, giftW + size)
            val pp = IntArray(2)
            panel.binding!!.root.getLocationInWindow(pp)
            // Both positions are read in window coordinates, so the difference places the box
            // relative to the root; for example, item y 1500 and root y 900 give a top margin of
            // 600.
            params.topMargin = (location[1] - pp[1])
            // Shifting left by 10dp, half of the extra 20dp, lets the enlarged box stick out
            // equally on both sides of the item horizontally.
            params.marginStart = (location[0] - DpUtils.dpToPx(panel.context, 10f))//设置屏幕的横左边，即x的值
            // The margins are measured from binding.root but constrained to cly_gift_pannel, so
            // placement is right only while both share the same top-left corner.
            params.topToTop = R.id.cly_gift_pannel
            params.startToStart = R.id.cly_gift_pannel
            panel.binding!!.comboLayout.layoutParams = params
            // The bean is stored on the panel before sendGift runs, so panel state already names
            // this gift during the send.
            panel.selectedGift = bean // 保存选中的礼物
            panel.sendGift(bean)
        }
    }

    //选中礼物
    override fun onItemSelected(bean: GiftItemBean?, itemView: LorsavioGiftItemView, tab: GiftTab?) {
        // 更新礼物信息UI
        if (!TextUtils.isEmpty(bean?.activity) && bean?.activity != null) {
            // The activity text is shown only when it is non-empty; INVISIBLE rather than GONE
            // keeps its space, so the layout does not shift.
            panel.binding!!.priceText.text = bean.activity
            panel.binding!!.thirdLayout.visibility = View.VISIBLE
        } else {
            panel.binding!!.thirdLayout
                .visibility = View.INVISIBLE
        }
        // The count falls back to 1 when bean is null.
        panel.binding!!.countText.text = "${bean?.defaultBatch
            ?: 1}"

        val ada = panel.pageAdapter
        if (ada != null) {
            // tabs and each tab name are force-unwrapped, so a null list or a null name throws
            // here.
            for (i in 0 until ada.tabs!!.size) {
                val name = ada.tabs!![i].name!!
                val gl = ada.pageAdapters[name]
                // When tab is null, tab?.name is null and every named page differs from it, so
                // selection is cleared on all pages, the current one included.
                if (name != tab?.name && gl != null) {
                    if (gl.gifts != null) {
                        gl.gifts?.forEach { it ->
                            if (it.isSelect) {
                                it.isSelect = false
                                // 通知列表刷新
                                gl.notifyItemChanged(gl.gifts!!.indexOf(it))
                            }
                        }
                    }
                }
            }
        }

        // A per-gift batchAmount takes priority; otherwise the panel-wide batchAmounts are used.
        // If both are empty, the popup keeps whatever counts it had before.
        bean?.let {
            if (!it.batchAmount.isNullOrEmpty()) {
                panel.tabsPopup?.counts = it.batchAmount
            } else {
                val allBatchAmounts = panel.batchAmounts
                if (allBatchAmounts != null && !allBatchAmounts.isEmpty()) {
                    panel.tabsPopup?.counts = allBatchAmounts
                }}
        }
        // Unlike the send log, a null bean still produces an entry, with "null" as the name and 1
        // as the batch.
        LiveLogServer.instance.logEventData(
            LiveLogEvent.LiveGiftPopClickGift,
            panel.logSource
                ?.let { LiveGiftPopClickGift(it, bean?.giftName?:"null", bean?.defaultBatch?:1) })
    }

}
