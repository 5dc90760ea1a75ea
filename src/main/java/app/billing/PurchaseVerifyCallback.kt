/*
 * Handles the server's answer to a purchase verification request. An empty reply or a non-zero
 * code reports an error through GooglePayManager and sends a pay-failed event. Code 0 with data
 * true adds the purchase to manager.pendingPurchases, decides whether it is a subscription, and
 * queues an acknowledge or consume task on manager.billingHelper, storing orderId on that helper.
 * A non-empty productType decides the kind directly; an empty one falls back to checks on the
 * first product id. Both callbacks dereference purchase with !!, so it must be non-null.
 */
package app.billing

import android.text.TextUtils
import app.network2.BaseResponseHandler
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogHelper
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveRechargeTraceLog
import com.pelrito.meet.network.BaseResponse
import app.store3.GoodsRepository
import app.live.recharge.RechargeGoodsManager

class PurchaseVerifyCallback(
    val manager: GooglePayManager,
    val purchase: Purchase?,
    val orderId: String?,
    val productType: String?
) : BaseResponseHandler<BaseResponse<Boolean?>?>() {
    override fun onError(t: Throwable) {
        val traceId = if (purchase!!.accountIdentifiers == null) null else purchase.accountIdentifiers!!.obfuscatedProfileId
        manager.reportError("send_order_error", t.message, traceId)
    }

    override fun onResponse(response: BaseResponse<Boolean?>?) {
        var code: Int
        var msg: String
        val traceId = if (purchase!!.accountIdentifiers == null) null else purchase.accountIdentifiers!!.obfuscatedProfileId
        if (response == null) { //验证失败
            manager.reportError("send_order_error", "SendOrder Error!", traceId)
            code = -100
            msg = "send order purchase failed"
            val event = LiveLogEvent2.RechargePayFailed
            LiveLogServer.instance.reportEvent(
                event.log_type,
                event.subtype,
                "event",
                false,
                LiveRechargeTraceLog(code, msg, orderId, "GP"),
                null,
                event.event_type,
                event.event_name
            )
            return
        }
        code = response.code
        // A missing server message falls back to the code, so code 7 with no msg gives "empty
        // failed msg : 7".
        msg = response.msg ?: ("empty failed msg : " + response.code)
        if (code == 0) {
            // Logged for any code-0 reply, before checking whether data is true.
            LiveLogHelper.logRecharge(response.data, "notify_server_purchase", traceId)
            if (response.data != null && response.data!!) { //验证成功
                //服务端验证成功，客户端消耗或确认GP订单
                val isDiamondGoods = orderId != null && orderId.startsWith("live_")
                // Added before the type checks, so the purchase stays in the list even when the
                // method returns early because it has no products.
                manager.pendingPurchases.add(purchase)
                var isSubscribe = false
                if (TextUtils.isEmpty(productType)) { //商品类型为空,通过计算获取
                    val productDetail =
                        manager.billingHelper!!.productDetailsMap
                    val skus = purchase.products
                    if (skus.isEmpty()) {
                        // A purchase with no product ids is neither acknowledged nor consumed.
                        return
                    }
                    // 只判断第一个商品
                    val sku = skus[0]
                    val `object` = productDetail[sku]
                    if (`object` == null) {//是否本地产品
                        // Set on any match; the loop does not stop early, which leaves the result
                        // unchanged.
                        var isLocalGoods = false
                        for (goods in GoodsRepository.SingletonHolder.instance.goods) {
                            if (TextUtils.equals(
                                    sku,
                                    goods.code
                                )
                            ) {
                                isLocalGoods = true
                            }
                        }
                        if (!isLocalGoods) { //不是本地商品,检查活动商品
                            var isXcGoods = false
                            for (goods in RechargeGoodsManager.promotionList) {
                                if (goods.code == (sku)) {
                                    isXcGoods = true
                                }
                            }
                            // A product that is neither local goods nor a promotion counts as a
                            // subscription only if its code is in subscriptionCodes; local or
                            // promotion goods keep isSubscribe false and are consumed.
                            if (!isXcGoods) { //作为订阅订单处理
                                isSubscribe = GoodsRepository.SingletonHolder.instance.subscriptionCodes.contains(sku)
                            }
                        }
                    } else {
                        isSubscribe = TextUtils.equals("subs", productType)
                    }
                } else {
                    isSubscribe = TextUtils.equals("subs", productType)
                }
                LiveLogHelper.logRecharge(
                    "consume : isDiamondGoods = " + isDiamondGoods + "isSubscribe = " + isSubscribe,
                    "handle_consume",
                    traceId
                )
                if (isSubscribe) { //订阅商品
                    LiveLogHelper.logRecharge(
                        "subscribe is acknowledged : " + purchase.isAcknowledged,
                        "handle_consume",
                        traceId
                    )
                    // An already acknowledged subscription needs no further billing call.
                    if (!purchase.isAcknowledged) {
                        // The purchase and its order number are stored on the manager and the
                        // billing helper before the task is queued.
                        manager.pendingPurchase = purchase
                        val billingManager = manager.billingHelper
                        billingManager!!.acknowledgeOrderId = orderId
                        // A null token throws here, before any task is queued.
                        val token = purchase.purchaseToken
                            ?: throw IllegalArgumentException("Purchase token must be set")
                        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
                        billingManager.executeServiceRequest(ConsumePurchaseTask(billingManager, params))
                    }
                } else { //消耗型商品
                    LiveLogHelper.logRecharge(
                        "consume product" + purchase.products,
                        "handle_consume",
                        traceId
                    )
                    val billingManager = manager.billingHelper!!
                    val token = purchase.purchaseToken
                    // Order numbers are keyed by purchase token on the billing helper, one entry
                    // per consumed purchase.
                    billingManager.consumeOrderIds[token] = orderId
                    if (token == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()
                    // The consume parameters are handed to IsReadyCheckTask, not executed here
                    // directly.
                    billingManager.executeServiceRequest(IsReadyCheckTask(billingManager, params))
                }
            } else {
                LiveLogHelper.logTrace(
                    LiveLogEvent2.RechargePayFailed,
                    LiveRechargeTraceLog(-100, "return data is false", orderId, "GP")
                )
            }
        } else { //服务端 验证失败
            // reportError receives the raw server msg, which may be null, while the event below
            // carries the fallback text.
            manager.reportError("send_order_error", response.msg, traceId)
            val event = LiveLogEvent2.RechargePayFailed
            LiveLogServer.instance.reportEvent(
                event.log_type,
                event.subtype,
                "event",
                false,
                LiveRechargeTraceLog(code, msg, orderId, "GP"),
                null,
                event.event_type,
                event.event_name
            )
        }
    }
}
