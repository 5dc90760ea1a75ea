/*
 * Store goods plus the payment dialog's own flags. getDiscountPercent picks one of four channel
 * ratios from diamondMode and the inherited isPromotion.
 */
package app.pay.entity

import com.pelrito.meet.biz.entity.StoreGoodsInfo
import com.pelrito.meet.biz.store.pay.info.Channel

/**
 * The goods a third-party payment dialog sells, with the dialog's own settings. Handed to the
 * dialog through PendingDataStore under its hash code.
 */
class PayEntity : StoreGoodsInfo() {
    /** Diamonds of a live-room recharge instead of coins; the dialog then lists recharge channels. */
    @JvmField
    var diamondMode = false

    @JvmField
    var extraCoinEnabled = false

    @JvmField
    var invitationUsed = false

    var isGooglePayOnly = false

    /** The user's relations are fetched again once the order is paid. */
    @JvmField
    var refreshAccountFirst = false

    /** The recharge channels are fetched again instead of taken from the cache. */
    var reloadPayChannel = false

    /** The bonus percent a channel gives on these goods: its promotion ratio while promoted. */
    fun getDiscountPercent(channel: Channel): Int =
        if (diamondMode) {
            // For example, diamonds on promotion use promotionPresentRatio, while coins without
            // promotion use presentCoinRatio.
            if (isPromotion) channel.promotionPresentRatio else channel.presentRatio
        } else {
            if (isPromotion) channel.promotionPresentCoinRatio else channel.presentCoinRatio
        }
}
