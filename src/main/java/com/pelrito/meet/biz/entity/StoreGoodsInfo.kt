/*
 * Holds one recharge store item: its pricing, promotion, bonus-coin and timing fields on top of
 * those inherited from BaseStoreGoods. Two comparisons check whether two items match: equal covers
 * the fields that are compared as listed, and equalExtra also covers the bonus coins. toCoinsGoods
 * copies the item into a new CoinsGoods. Only after that copy does it hand both objects to
 * RechargeGoodsManager.applyStoreGoods.
 */
package com.pelrito.meet.biz.entity

import android.text.TextUtils
import app.live.recharge.RechargeGoodsManager
import com.pelrito.meet.biz.live.CoinsGoods
import androidx.annotation.Keep

@Keep
open class StoreGoodsInfo : BaseStoreGoods() {
    var discount = 0f                           // 折扣
    var isPromotion = false                     // 是否在促销
    /**
     * A null limit is counted as having no recharges left by isNoRechargeTimes, not as unlimited.
     */
    var capableRechargeNum: Int? = null                // 能进行多少次充值
    var rechargeNum = 0                         // 已进行多少次充值
    var extraCoin = 0                           // 额外多送的金币
    var tags: String? = null                    // 标签
    var remainMilliseconds: Long? = null           // 限时活动剩余时间
    var surplusSecond: Long? = null                // 促销剩余时间（秒）
    var surplusMillisecond: Long? = null           // 限时活动剩余时间
    var originalCode: String? = null
    var thirdpartyPercent = 0                   // 第三方平台折扣
    var extraPercent = 0                        // 附加折扣
    var extraCoinPercent = 0                    // 额外金币百分比
    var thirdpartyCoinPercent = 0               // 第三方金币百分比
    var invitationId = ""

    /**
     * Only the listed fields count, so items that differ only in remaining times, extra coins or
     * percentages compare equal; TextUtils.equals treats two null strings as equal.
     */
    fun equal(goodsInfo: StoreGoodsInfo): Boolean {
        return TextUtils.equals(code, goodsInfo.code)
                && discount == goodsInfo.discount
                && exchangeCoin == goodsInfo.exchangeCoin
                && TextUtils.equals(goodsId, goodsInfo.goodsId)
                && TextUtils.equals(icon, goodsInfo.icon)
                && isPromotion == goodsInfo.isPromotion
                && price == goodsInfo.price
                && originalPrice == goodsInfo.originalPrice
                && priceRupee == goodsInfo.priceRupee
                && originalPriceRupee == goodsInfo.originalPriceRupee
                && localPaymentPriceRupee == goodsInfo.localPaymentPriceRupee
                && TextUtils.equals(tags, goodsInfo.tags)
    }

    /**
     * Use this instead of equal when a change in bonus coins must count as a difference.
     */
    fun equalExtra(goodsInfo: StoreGoodsInfo): Boolean {
        return equal(goodsInfo) &&
                extraCoin == goodsInfo.extraCoin &&
                extraCoinPercent == goodsInfo.extraCoinPercent
    }

    /**
     * Limit 3 with 3 recharges done gives true, limit 3 with 2 done gives false, and a null limit
     * always gives true.
     */
    fun isNoRechargeTimes(): Boolean {
        return capableRechargeNum == null || capableRechargeNum == rechargeNum
    }

    /**
     * Inside run, names qualified with this@StoreGoodsInfo read from this item, and the
     * assignments write to the new CoinsGoods; run returns that CoinsGoods as the result.
     */
    fun toCoinsGoods() = CoinsGoods().run {
        discount = this@StoreGoodsInfo.discount
        surplusMillisecond = this@StoreGoodsInfo.surplusMillisecond
        code = this@StoreGoodsInfo.code
        goodsId = this@StoreGoodsInfo.goodsId
        price = this@StoreGoodsInfo.price
        originalPrice = this@StoreGoodsInfo.originalPrice
        // The area price fields hold the rupee values as strings, not numbers.
        areaPrice = priceRupee.toString()
        areaOriginalPrice = originalPriceRupee.toString()
        areaLocalPaymentPrice = localPaymentPriceRupee.toString()
        exchangeAmount = exchangeCoin
        extraCoin = this@StoreGoodsInfo.extraCoin
        extraCoinPercent = this@StoreGoodsInfo.extraCoinPercent
        thirdpartyCoinPercent = this@StoreGoodsInfo.thirdpartyCoinPercent
        displayPrice = priceText
        displayOriginalPrice = originalPriceText
        goods = this@StoreGoodsInfo
        // This runs only after every field has been copied, so it sees a fully filled CoinsGoods
        // and nothing above overwrites what it sets.
        RechargeGoodsManager.applyStoreGoods(this@StoreGoodsInfo, this)
        this
    }
}
