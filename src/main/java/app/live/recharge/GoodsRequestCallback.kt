/*
 * Handles the promotion response for coin goods and keeps RechargeGoodsManager and
 * CountdownRegistry in step with it. A failed response leaves state alone and hands back the
 * current pending goods. Missing data, or a promotion whose code is already in the app's
 * skuCounts, clears the pending promotion, stops the countdown and hands back null. Otherwise a
 * new or re-timed promotion becomes the pending goods, the countdown list is rebuilt with a fresh
 * ticker, and the goods list is republished; onError hands back the pending goods unchanged.
 */
package app.live.recharge

import com.pelrito.meet.App
import com.pelrito.meet.biz.entity.StoreGoodsInfo
import com.pelrito.meet.biz.live.CoinsGoods
import com.pelrito.meet.network.BaseResponse
import app.common.DisplayUtils
import app.common.LogBuffer
import app.network2.BaseResponseHandler
import kotlin.math.abs

/**
 * 促销信息请求回调
 */
class GoodsRequestCallback(
        private val callback: ((CoinsGoods?) -> Unit)?
) : BaseResponseHandler<Any?>() {

    override fun onResponse(o: Any?) {
        val response = o as BaseResponse<StoreGoodsInfo>?
        var goods: CoinsGoods? = RechargeGoodsManager.pendingGoods

        if (!DisplayUtils.isSuccess(response)) {
        } else {
            val info = response?.data
            if (info == null) {
                RechargeGoodsManager.loaded = false
                RechargeGoodsManager.pendingGoods = null
                RechargeGoodsManager.lastGoods = null
                RechargeGoodsManager.coinsGoodsLive.value = RechargeGoodsManager.goodsList
                CountdownRegistry.activeTicker?.cancel()
                CountdownRegistry.activeTicker = null
                CountdownRegistry.countdownItems.clear()
                this.callback?.invoke(null)
                return
            }

            // 如果购买过直接更新界面，不在购买
            val app = App.instance

            // A code found in skuCounts means this promotion was already bought, so it is
            // withdrawn instead of shown again.
            val goodContainsKey = app?.skuCounts?.containsKey(info.code!!)
            if (goodContainsKey ?: false) {
                LogBuffer.InstanceHolder.instance.logWarning("GoodsStrategyModel", "该促销已经购买过")
                RechargeGoodsManager.loaded = false
                RechargeGoodsManager.pendingGoods = null
                RechargeGoodsManager.lastGoods = null
                RechargeGoodsManager.coinsGoodsLive.value = RechargeGoodsManager.goodsList
                CountdownRegistry.activeTicker?.cancel()
                CountdownRegistry.activeTicker = null
                CountdownRegistry.countdownItems.clear()
                this.callback?.invoke(null)
                return
            }

            RechargeGoodsManager.loaded = true

            // 当前促销没有变更时无须更新界面
            val data = response?.data
            // A matching goodsId only counts as unchanged if its end time also matches, checked
            // below.
            val sameGoods = data?.goodsId == RechargeGoodsManager.pendingGoods?.goodsId

            var sameExpire = false
            if (sameGoods) {
                val now = System.currentTimeMillis()
                var endTime = 0L
                if (data != null) {
                    endTime = data.surplusMillisecond ?: 0L
                }
                // Remaining milliseconds become an absolute end time to compare with the stored
                // promotionEndTime. E.g. stored end 1,000,000, now 990,000 and 15,000 left give
                // 1,005,000; the 5,000 difference is under 10 seconds, so nothing is updated.
                endTime = now + endTime

                sameExpire = abs(
                    (RechargeGoodsManager.pendingGoods?.promotionEndTime
                        ?: 0L) - endTime
                ) < 10 * 1000L
            }
            if (!sameExpire) {
                var customResponse: StoreGoodsInfo? = null
                if (response != null) {
                    customResponse = response.data
                }
                if (customResponse != null) {
                    goods = customResponse.toCoinsGoods()
                    RechargeGoodsManager.pendingGoods = goods

                    RechargeGoodsManager.refreshGoodsList()

                    // Countdown candidates are the promotion items from promotionList plus the new
                    // pending goods; only ones with time left are kept, sorted by
                    // LessTimeComparator.
                    val promotionGoods = mutableListOf<CountdownRegistry.CountdownItem>()
                    promotionGoods.addAll(
                        RechargeGoodsManager.promotionList.filter { it.isPromotion == true }
                    )
                    RechargeGoodsManager.pendingGoods?.let { promotionGoods.add(it) }

                    val items = promotionGoods
                    val newItems = items.filter { it.lessTime > 0 }
                    val sorted = newItems.sortedWith(LessTimeComparator<Any>())

                    CountdownRegistry.countdownItems.clear()
                    CountdownRegistry.countdownItems.addAll(sorted)

                    if (CountdownRegistry.countdownItems.isEmpty()) {
                        CountdownRegistry.activeTicker?.cancel()
                    } else {
                        val earliest = CountdownRegistry.countdownItems.first()
                        val aTime = earliest.lessTime
                        // The previous ticker is cancelled before a new one starts with the first
                        // sorted item's remaining time, so it is not left running alongside it.
                        CountdownRegistry.activeTicker?.cancel()
                        if (aTime > 0L) {
                            CountdownRegistry.activeTicker = LiveCountdownTimer(aTime)
                            CountdownRegistry.activeTicker!!.start()
                        }
                    }

                    RechargeGoodsManager.coinsGoodsLive.value = RechargeGoodsManager.goodsList
                }
            }
        }

        this.callback?.invoke(goods)
    }

    override fun onError(t: Throwable) {
        this.callback?.invoke(RechargeGoodsManager.pendingGoods)
    }
}
