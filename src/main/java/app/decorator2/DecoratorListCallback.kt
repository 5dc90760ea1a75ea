/*
 * Handles the decorator list response by sorting its items into one list per tab on the activity
 * and setting each item's expiry text. It then shows the selected tab's list and toggles the empty
 * view. The tab adapter's items must already be loaded, because they set how many lists are
 * created and which tab each item joins.
 */
package app.decorator2

import collectionutils.CollectionUtils
import app.common.DisplayUtils
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.decorator.dress.DecoratorActivity
import com.pelrito.meet.network.BaseResponse
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 飾品列表回調
 */
class DecoratorListCallback(val activity: DecoratorActivity) : BaseResponseHandler<Any?>() {
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(response: Any?) {
        // The cast is unchecked, and a null response is passed on to isSuccess as null.
        val r: BaseResponse<List<DecoratorItem>>? = response as BaseResponse<List<DecoratorItem>>?
        if (!DisplayUtils.isSuccess(r)) {
            return
        }

        //每個分類建立一個列表
        val tabs = activity.tabs
        val tabAdapterItems = activity.tabAdapter.items
        // Appends one empty list per tab, in the same order as the tab adapter's items.
        repeat(tabAdapterItems.size) {
            tabs.add(mutableListOf())
        }

        val formate = SimpleDateFormat("yyyy/MM/dd")

        r?.data?.forEach {
            //過期時間
            val expireTime = it.expireTime
            //分類
            val type = it.decoratorType
            // The item joins the first tab whose tabType contains its type; an item that matches
            // no tab is left out of every list but still gets its expiry text.
            val idx = tabAdapterItems.indexOfFirst { d -> d.tabType.contains(type) }
            if (idx >= 0) {
                val tab = tabs.getOrNull(idx) as? MutableList<DecoratorItem>
                tab?.add(it)
            }

            //為null時不設定文字
            if (expireTime == null) {
                return@forEach
            }

            //小於等於0表示永久
            if (expireTime <= 0L) {
                it.expireTimeText = "Forever"
                return@forEach
            }


            try {
                val date = Date(expireTime)
                it.expireTimeText = "Expire time: " + formate.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // getOrNull passes null when the selected tab index has no list.
        activity.decoratorAdapter.setData(tabs.getOrNull(activity.tabAdapter.selectedPosition))
        DisplayUtils.setVisible(activity.groupEmpty, activity.decoratorAdapter.itemCount == 0)

        DecoratorActivity.showDecoratorItem(activity, 0)
    }
}
