/*
 * Holds one diamond offer's prices, bonuses and promotion data, and serves it to CountdownRegistry
 * as a countdown item. Through the overrides, the registry can check whether counting applies,
 * read the remaining time, subtract elapsed steps and key the item by goodsId.
 */
package com.pelrito.meet.biz.live

import app.live.recharge.CountdownRegistry
import androidx.annotation.Keep

@Keep
data class DiamondsGoods(
    var areaCurrency: String? = null,
    var areaLocalPaymentPrice: Double? = null,
    var areaOriginalPrice: Int? = null,
    var areaPrice: Double? = null,
    var extraDiamond: Int? = null,
    var goodsId: String? = null,
    var originalPrice: Double? = null,
    var decorators: List<DecoratorItem>? = null,
    var discount: Float? = null,
    var icon: String? = null,
    var name: String? = null,
    var price: Double = 0.0,
    var surplusMillisecond: Long? = null,
    var type: Int? = null,
    var isPromotion: Boolean? = null,
    var exchangeDiamond: Int? = null,
    var originalExchangeDiamond: String? = null,
    var displayOriginalPrice: String? = null,
    var displayPrice: String? = null,
    var code: String? = null,
    var extraDiamondsPercent: Int? = null,
    var thirdpartyDiamondsPercent: Int? = null,
    var tags: String? = null,
    var reloadPayChannel: Boolean? = null,
    var discountText:String? = null,
    var promotionEndTime:Long? = null
) : CountdownRegistry.CountdownItem {
    override fun isCountdownEnable(): Boolean {
        // A null isPromotion counts as false, so the countdown is off.
        return isPromotion == true
    }

    override fun getLessTime(): Long {
        // A null remaining time reads as 0.
        return surplusMillisecond ?: 0
    }

    override fun onCountdown(step: Long) {
        // The result is not clamped: 500 minus a step of 1000 leaves -500.
        surplusMillisecond = (surplusMillisecond ?: 0L) - step
    }

    override fun getUniqueId(): String? {
        // May return null when goodsId is unset.
        return goodsId
    }
}
