/*
 * Represents a purchasable coin pack with nullable price, bonus and promotion fields, and also
 * serves as a countdown item. It reports surplusMillisecond as remaining time and goodsId as its
 * key. It allows countdown only for a StoreGoodsInfo promotion, and each tick subtracts from
 * surplusMillisecond.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep
import com.pelrito.meet.biz.entity.BaseStoreGoods
import com.pelrito.meet.biz.entity.StoreGoodsInfo
import app.live.recharge.CountdownRegistry

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
data class CoinsGoods(
    var areaCurrency: String? = null,
    var areaCurrencySymbol: String? = null,
    var areaLocalPaymentPrice: String? = null,
    var areaOriginalPrice: String? = null,
    var areaPrice: String? = null,
    var extraDiamond: Int? = null,
    var goodsId: String? = null,
    var decorators: List<DecoratorItem>? = null,
    var goods: Any? = null,
    var exchangeAmount: Int? = null,
    var surplusMillisecond: Long? = null,
    var displayPrice: String? = null,
    var displayOriginalPrice: String? = null,
    var code: String? = null,
    var price: Double? = null,
    var originalPrice: Double? = null,
    var extraCoinPercent: Int? = null,
    var thirdpartyCoinPercent: Int? = null,
    var discount: Float? = null,
    var exchangeCoin: Int? = null,
    var extraCoin: Int? = null,
    var discountText: String? = null,
    var originalPriceText: String? = null,
    var priceText: String? = null,
    var promotionEndTime: Long? = null
) : CountdownRegistry.CountdownItem {
    // Prefers the store goods' price text, falling back to this item's own
    val googleDisplayPrice: String?
        get() = goods?.let { it as BaseStoreGoods }?.priceText ?: priceText

    /**
     * A missing remaining time reads as zero.
     */
    override fun getLessTime(): Long =
        surplusMillisecond ?: 0L

    override fun getUniqueId(): String? = goodsId

    override fun isCountdownEnable(): Boolean {
        // False when goods is null, is not StoreGoodsInfo, or isPromotion is not true.
        return (goods as? StoreGoodsInfo)?.isPromotion == true
    }

    override fun onCountdown(interval: Long) {
        // Null counts as 0, and nothing clamps at zero: 5000 minus a 1000 interval gives 4000,
        // while null gives -1000.
        this.surplusMillisecond = this.surplusMillisecond.let {
            (it ?: 0L) - interval
        }
    }
}
