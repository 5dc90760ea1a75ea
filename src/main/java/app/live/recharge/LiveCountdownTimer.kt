/*
 * Runs a one-second ticker that publishes elapsed time and ages each registered countdown item.
 * Each tick writes elapsed milliseconds to CountdownRegistry and takes 1000 from each item. It
 * then handles items whose time has run out: the item matching the pending goods resets the
 * recharge goods state, and any other item removes a promotion with the same goodsId if there is
 * one.
 */
package app.live.recharge

import android.os.CountDownTimer
import com.pelrito.meet.biz.live.DiamondsGoods

class LiveCountdownTimer(@JvmField val finalCountdown: Long) : CountDownTimer(finalCountdown, 1000L) {

    override fun onFinish() {
        // At the end, the full duration is published as the elapsed time.
        CountdownRegistry.lessTimeLiveData.value = finalCountdown
    }

    override fun onTick(millisUntilFinished: Long) {
        // Calculate elapsed time
        val lessTime = finalCountdown - millisUntilFinished
        // Example: with finalCountdown 60000 and 45000 left, 15000 is published.
        CountdownRegistry.lessTimeLiveData.value = lessTime

        // Update countdown items
        val items = CountdownRegistry.countdownItems
        for (item in items) {
            // Every item loses a fixed 1000 ms per tick, however late the tick arrives.
            item.onCountdown(1000L)
        }

        // Collect items whose countdown has run out
        val expiredItems = items.filter { it.lessTime <= 0L }
        // The expired items were copied into their own list by filter, so the removals below do
        // not change the list being looped over.
        if (expiredItems.isNotEmpty()) {
            for (expired in expiredItems) {
                val uniqueId = expired.uniqueId
                val pendingGoods = RechargeGoodsManager.pendingGoods
                // Only the item whose id equals the pending goods id takes this branch; it clears
                // the pending goods, reloads the list and asks for a promotion again.
                if (uniqueId == pendingGoods?.goodsId) {
                    // Clear pending goods and refresh
                    RechargeGoodsManager.pendingGoods = null
                    RechargeGoodsManager.refreshGoodsList()
                    RechargeGoodsManager.requestPromotion(null, false)
                } else {
                    // Find matching promotion item by goodsId
                    var matchingItem: DiamondsGoods? = null
                    // The first promotion with the same goodsId is taken; any later duplicate
                    // stays in the list.
                    for (promo in RechargeGoodsManager.promotionList) {
                        if (promo.goodsId == uniqueId) {
                            matchingItem = promo
                            break
                        }
                    }
                    if (matchingItem != null) {
                        val newList = RechargeGoodsManager.promotionList
                        newList.remove(matchingItem)
                        // The list is published after the removal, and then the goods list is
                        // requested again.
                        RechargeGoodsManager.diamondsGoodsLive.value = newList
                        RechargeGoodsManager.getGoodsList(false, 3)
                    }
                }
            }
        }
    }
}
