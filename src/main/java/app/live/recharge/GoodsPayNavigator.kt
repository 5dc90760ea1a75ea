/*
 * Routes a purchase tap to a payment path chosen by the runtime type of the goods. CoinsGoods is
 * unwrapped: a VipInfo inside opens the /user/vip route, and a StoreGoodsInfo starts a third-party
 * payment on the current activity, then logs an AppsFlyer click and a purchase click log.
 * DiamondsGoods logs a recharge start, then either builds a PayEntity, parks it in
 * PendingDataStore and opens TPPDialogActivity with its key, or creates a Google Play order. Paths
 * that need an activity do nothing when App.ActivityStack has no current one.
 */
package app.live.recharge

import android.content.Intent
import com.appsflyer.AppsFlyerLib
import com.pelrito.meet.App
import com.pelrito.meet.biz.entity.StoreGoodsInfo
import com.pelrito.meet.biz.live.CoinsGoods
import com.pelrito.meet.biz.live.DiamondsGoods
import com.pelrito.meet.biz.live.logger.LiveLogHelper
import com.pelrito.meet.biz.store.pay.mvp.TPPDialogActivity
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.biz.vip.VipInfo
import java.util.HashMap
import pay.TppPayment
import app.pay.entity.PayEntity
import payment.PendingDataStore
import prefs.Prefs
import app.billing.GooglePayManager
import app.billing.PurchaseReporter
import com.alibaba.android.arouter.launcher.ARouter

/*
 * Starts the purchase flow for the given goods.
 */
object GoodsPayNavigator {

    @JvmStatic
    fun startGoodsPayment(goods: Any, sourceId: String, liveSourceId: String) {
        // Goods of any other type, and CoinsGoods that wraps anything other than VipInfo or
        // StoreGoodsInfo, fall through with no effect.
        when (goods) {
            is CoinsGoods -> {
                val innerGoods = goods.goods
                when (innerGoods) {
                    is VipInfo -> {
                        ARouter.getInstance()
                        ARouter.getInstance().build("/user/vip").navigation()
                    }
                    is StoreGoodsInfo -> {
                        val currentActivity = App.ActivityStack.currentActivity
                        if (currentActivity != null) {
                            TppPayment.startPayment(currentActivity, innerGoods, "")
                            // The AppsFlyer click_pay event carries the goods id, price and
                            // original price under product_ keys, sent after the payment has been
                            // started.
                            val params = HashMap<String, Any?>()
                            params["product_id"] = innerGoods.goodsId
                            params["product_price"] = innerGoods.price
                            params["product_origin_price"] = innerGoods.originalPrice
                            AppsFlyerLib.getInstance().logEvent(
                                currentActivity, "click_pay", params
                            )
                            val reporter = PurchaseReporter.instance
                            // resetLog runs before event and ext are filled in and sendLog sends
                            // them; for a goods code X, ext becomes click_X.
                            reporter.resetLog()
                            reporter.purchaseLog.event = "click"
                            reporter.purchaseLog.ext = "click_" + innerGoods.code
                            reporter.sendLog()
                        }
                    }
                }
            }
            is DiamondsGoods -> {
                val diamondsGoods: DiamondsGoods = goods
                val currentActivity = App.ActivityStack.currentActivity
                if (currentActivity != null) {
                    // The start is logged before the branch below, so it is recorded for both the
                    // dialog path and the Google Play path.
                    LiveLogHelper.logRecharge(diamondsGoods, "start", null)
                    val strategy = StrategyManager.instance.strategy
                    // Reload channels, the TPP switch, no Google Play only mode and exclusive goods use the third-party dialog
                    val useTpp = if (strategy.enabled) {
                        // An enabled strategy skips all four checks below and always sends the
                        // order to Google Play.
                        false
                    } else {
                        val testChannel = diamondsGoods.reloadPayChannel
                        // Example: with the strategy off, reloadPayChannel null, the switch false
                        // and Google Play only mode on, the tag Exclusive alone still chooses the
                        // dialog; without that tag the order goes to Google Play.
                        testChannel == true ||
                            Prefs.getBoolean2(currentActivity, "SUGAR_Setting", "TPP_SWITCH", false) ||
                            !TppPayment.isGooglePlayOnly(true) ||
                            "Exclusive" == diamondsGoods.tags
                    }

                    if (useTpp) {
                        val entity = PayEntity()
                        entity.goodsId = diamondsGoods.goodsId
                        entity.code = diamondsGoods.code
                        entity.price = diamondsGoods.price
                        // Missing prices become 0.0 and missing diamond counts and percents become
                        // 0, so the entity never holds nulls for these fields.
                        entity.originalPrice = diamondsGoods.originalPrice?.toDouble() ?: 0E0
                        entity.priceRupee = diamondsGoods.areaPrice?.toDouble() ?: 0E0
                        entity.originalPriceRupee = diamondsGoods.areaOriginalPrice?.toInt()?.toDouble() ?: 0E0
                        entity.localPaymentPriceRupee = diamondsGoods.areaLocalPaymentPrice?.toDouble() ?: 0E0
                        // A null flag counts as false, both here and for reloadPayChannel.
                        entity.isPromotion = diamondsGoods.isPromotion == true
                        entity.exchangeCoin = diamondsGoods.exchangeDiamond?.toInt() ?: 0
                        entity.extraCoin = diamondsGoods.extraDiamond?.toInt() ?: 0
                        entity.isGooglePayOnly = false
                        entity.extraCoinPercent = diamondsGoods.extraDiamondsPercent?.toInt() ?: 0
                        entity.thirdpartyCoinPercent = diamondsGoods.thirdpartyDiamondsPercent?.toInt() ?: 0
                        entity.invitationId = liveSourceId
                        entity.diamondMode = true
                        entity.reloadPayChannel = diamondsGoods.reloadPayChannel == true
                        
                        // The dialog picks the entity up again by this id
                        val store = PendingDataStore.instance
                        // The key is the entity's hash code as a string; the same string goes into
                        // the entityId extra below.
                        val entityId = entity.hashCode().toString()
                        store.entities[entityId] = entity
                        
                        val intent = Intent(currentActivity, TPPDialogActivity::class.java)
                        intent.putExtra("entityId", entityId)
                        currentActivity.startActivity(intent)
                        
                        try {
                            // Passing 0 for both animations opens the dialog with no transition; a
                            // failure here is only printed, and the dialog activity has already
                            // been started.
                            currentActivity.overridePendingTransition(0, 0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A null goods code is sent as an empty string.
                        GooglePayManager.instance.createOrder(
                            currentActivity,
                            diamondsGoods.code ?: "",
                            diamondsGoods.price,
                            false,
                            liveSourceId,
                            true
                        )
                    }
                }
            }
        }
    }
}
