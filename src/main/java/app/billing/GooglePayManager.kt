/*
 * Runs a Google Play purchase from server order to store checkout, and collects the results the
 * billing layer reports back. createOrder shows a loading dialog and asks the live or social API
 * for an order number. On success it queues a task on billingHelper: one that launches checkout
 * with cached product details, or one that queries them first. As BillingManager's callback,
 * reportError dismisses the dialog and logs, while notifyPaySuccess and subscribeToPurchases
 * refresh goods or account data and notify the registered listeners. One shared instance is
 * reached through InstanceHolder, Holder or the companion.
 */
package app.billing

import app.account.AccountCallback
import app.account.AccountManager
import android.app.Activity
import android.text.TextUtils
import app.network2.BaseResponseHandler
import app.network2.SocialApi
import com.android.billingclient.api.Purchase
import com.pelrito.meet.biz.account.AccountInfo
import com.pelrito.meet.biz.entity.BillingOrderInfo
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogHelper
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveRechargeTraceLog
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.CreateOrderArgs
import app.dialog.LoadingDialogController
import app.store3.GoodsRepository
import app.live.LiveApi
import app.common.LogBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

class GooglePayManager : BillingManager.BillingCallback {
    /**
     * Must be set before a successful createOrder reply arrives, since that path dereferences it
     * with !!; getGpPrice returns its default while it is null.
     */
    var billingHelper: BillingManager? = null
    /**
     * Replaced on each createOrder, so reportError dismisses only the most recently shown dialog.
     */
    var loadingDialog: LoadingDialogController? = null
    /**
     * Written by PurchaseVerifyCallback just before it queues the acknowledgement of a
     * subscription.
     */
    var pendingPurchase: Purchase? = null
    /**
     * PurchaseVerifyCallback appends each purchase the server reported as verified.
     */
    val pendingPurchases = ArrayList<Purchase>()
    /**
     * Keeps the first price seen for each goods code; for example, a call with 4.99 and then one
     * with 5.99 for the same code leaves 4.99.
     */
    val prices = HashMap<String, Double>()
    /**
     * Held by the add and remove methods of both listener lists.
     */
    val lock = Any()
    /**
     * May contain nulls, because addPayResultListener does not filter them; the notify loops skip
     * null entries.
     */
    val payResultListeners = LinkedList<GooglePayManager.PayResultListener?>()
    val subscriptionListeners = LinkedList<GooglePayManager.SubscriptionListener?>()

    /**
     * Holds the single instance that every accessor below returns.
     */
    object InstanceHolder {
        @JvmField
        val instance = GooglePayManager()
    }

    // The same single manager under the holder names its callers use.
    class Holder {
        companion object {
            @JvmField
            val instance = InstanceHolder.instance

            @JvmField
            val INSTANCE = InstanceHolder.instance
        }
    }

    /**
     * 请求服务端
     *
     * @param goodsCode 商品Code
     * @param price     价格
     */
    fun createOrder(
        activity: Activity?,
        goodsCode: String,
        price: Double,
        isSubscription: Boolean,
        source: String?,
        isLiveRoom: Boolean
    ) {
        // With no activity there is nothing to host the dialog or checkout, so no order is
        // requested and nothing is logged.
        if (activity == null) {
            return
        }
        // Made cancelable so the user can dismiss the wait while the server and billing steps are
        // running.
        loadingDialog = LoadingDialogController(activity)
        loadingDialog?.show()
        val dialog = loadingDialog?.dialog
        if (dialog != null) {
            dialog.setCancelable(true)
        }
        //缓存本地
        if (!prices.containsKey(goodsCode)) {
            prices[goodsCode] = price
        }
        val args = CreateOrderArgs()
        args.payChannel = "GP"
        args.goodsCode = goodsCode
        // A null source is sent as an empty string.
        args.source = source ?: ""
        LiveLogHelper.logRecharge(goodsCode, "start_google", null)
        val createOrderCallback = object : BaseResponseHandler<BaseResponse<BillingOrderInfo>?>() {
            // reportError dismisses the dialog; the server event uses code -100, the same marker
            // onResponse uses for a missing reply.
            override fun onError(e: Throwable) {
                reportError("create_order_error", e.message, null)
                val event = LiveLogEvent2.RechargeOrder
                LiveLogServer.instance.reportEvent(
                    event.log_type,
                    event.subtype,
                    "event",
                    false,
                    LiveRechargeTraceLog(-100, e.message, null, "GP"),
                    null,
                    event.event_type,
                    event.event_name
                )
            }

            override fun onResponse(response: BaseResponse<BillingOrderInfo>?) {
                var code: Int
                var msg: String? = null
                var orderId: String? = null
                if (response != null) {
                    msg = response.msg
                    code = response.code
                    orderId =
                        if (response.data != null) response.data!!.orderNo else null
                } else {
                    code = -100
                }
                // Logged before the null check, so a missing reply is still traced, with code
                // -100.
                LiveLogHelper.logTrace(
                    LiveLogEvent2.RechargeOrder,
                    LiveRechargeTraceLog(code, msg, orderId, "GP")
                )
                if (response == null) {
                    reportError("create_order_error", "CreateOrder Error!", null)
                    return
                }
                // Only code 0 with data continues to checkout; a non-zero code with a null msg
                // reports nothing.
                if (response.code == 0 && response.data != null) {
                    LiveLogHelper.logRecharge(orderId, "create_order", null)
                    // Throws if billingHelper has not been set by this point.
                    val billingManager = billingHelper!!
                    val productDetailsMap = billingManager.productDetailsMap
                    val productDetails =
                        if (productDetailsMap != null && productDetailsMap.containsKey(goodsCode)) {
                            productDetailsMap[goodsCode]
                        } else null
                    // When the product details are not cached yet, QuerySkuAndLaunchTask queries them
                    // with the new orderId before the purchase can start. Cached details launch
                    // the billing flow directly.
                    if (productDetails == null) {
                        // 商品详情未缓存：先查询再发起购买
                        billingManager.executeServiceRequest(
                            QuerySkuAndLaunchTask(billingManager, isSubscription, goodsCode, activity, orderId)
                        )
                    } else {
                        LiveLogHelper.logRecharge(orderId, "launch_gp", null)
                        billingManager.executeServiceRequest(
                            LaunchBillingFlowTask(billingManager, productDetails, orderId, activity)
                        )
                    }
                } else {
                    if (response.msg != null) {
                        reportError("create_order_error", response.msg, null)
                    }
                }
            }
        }
        // Both endpoints share the same callback; isLiveRoom only chooses which API receives the
        // order request.
        if (isLiveRoom) {
            LiveApi.createOrder(args, createOrderCallback)
        } else {
            SocialApi.createOrder(args, createOrderCallback)
        }
    }

    /**
     * Returns the store's formatted price for tag. An "inapp" product uses its one-time offer, and
     * any other type is read as a subscription, taking the first pricing phase of its first offer.
     * defPrice is returned when there is no helper, the tag is not cached, or the offer data is
     * absent.
     */
    fun getGpPrice(tag: String?, defPrice: String): String {
        var result = defPrice
        billingHelper ?: return result
        if (billingHelper!!.productDetailsMap.containsKey(tag)) {
            val productDetails = billingHelper!!.productDetailsMap[tag]!!
            val type = productDetails.productType
            if (TextUtils.equals(
                    type,
                    "inapp"
                )
            ) {//单次购买
                val offers = productDetails.oneTimePurchaseOfferDetails
                if (offers != null) {
                    return offers.formattedPrice
                }
            } else { //订阅
                val pdet = productDetails.subscriptionOfferDetails
                if (pdet != null && !pdet.isEmpty()) {
                    val offerDetail = pdet[0]
                    if (offerDetail != null) {
                        val pricingPhases = offerDetail.pricingPhases
                        if (pricingPhases != null) {
                            val pricings = pricingPhases.pricingPhaseList
                            if (pricings != null && !pricings.isEmpty()) {
                                val pi = offerDetail.pricingPhases.pricingPhaseList[0]
                                if (pi != null) {
                                    return pi.formattedPrice
                                }
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Matches by identity and removes only the first match, so a listener added twice needs two
     * calls to be fully removed.
     */
    fun removePayResultListener(listener: PayResultListener?) {
        if (listener == null) {
            return
        }
        synchronized(lock) {
            for (listener1 in payResultListeners) {
                if (listener1 != null && listener1 === listener) {
                    // The loop breaks straight after the removal so it does not keep iterating a
                    // list it has just changed.
                    payResultListeners.remove(listener1)
                    break
                }
            }
        }
    }

    fun removeSubscriptionListener(listener: SubscriptionListener?) {
        if (listener == null) {
            return
        }
        synchronized(lock) {
            for (listener1 in subscriptionListeners) {
                if (listener1 != null && listener1 === listener) {
                    subscriptionListeners.remove(listener1)
                    break
                }
            }
        }
    }

    /**
     * Accepts null and duplicates; a listener added twice gets onFinish twice.
     */
    fun addPayResultListener(listener: PayResultListener?) {
        synchronized(lock) { payResultListeners?.add(listener) }
    }

    /**
     * Null is ignored, but duplicates are kept.
     */
    fun addSubscriptionListener(listener: SubscriptionListener?) {
        if (listener == null) {
            return
        }
        synchronized(lock) { subscriptionListeners?.add(listener) }
    }

    /**
     * Dismisses the dialog first, then logs type and msg as a failed recharge. It then resets the
     * shared PurchaseReporter log, fills its event and ext, and sends it.
     */
    override fun reportError(type: String?, errorMsg: String?, traceId: String?) {
        loadingDialog?.dismiss()
        val logMap = HashMap<String, String?>()
        logMap["type"] = type
        logMap["msg"] = errorMsg
        LiveLogHelper.logRecharge(logMap, "failed", traceId)
        val reporter = PurchaseReporter.Holder.instance
        reporter.resetLog()
        reporter.purchaseLog.event = type
        reporter.purchaseLog.ext = errorMsg
        reporter.sendLog()
    }

    /**
     * Goods are refreshed before the listeners run. Listeners receive traceId; tranId only appears
     * in the log line.
     */
    override fun notifyPaySuccess(tranId: String?, traceId: String?) {
        //刷新商品
        GoodsRepository.refresh()
        LogBuffer.Holder.instance.logInfo("log2", "${tranId}支付成功（购买），通知各监听器")
        if (payResultListeners != null) {
            for (listener in payResultListeners) {
                if (listener == null) {
                    continue
                }
                listener.onFinish(traceId)
            }
        }
    }

    /**
     * 订阅成功：刷新账户信息并通知各监听器
     */
    override fun subscribeToPurchases() {
        LogBuffer.Holder.instance.logInfo("log2", "GP支付成功（订阅），通知各监听器")
        val callback = AccountResponseHandler()
        // Account relations are refetched only when a logged-in user with a non-null userId
        // exists. Listeners are notified at once and do not wait for that request.
        val accountInfo = AccountManager.accountInfo
        if (null != accountInfo) {
            val userInfo = accountInfo.userInfo
            if (userInfo != null) {
                userInfo.userId?.let {
                    SocialApi.getUserRelation(
                        it,
                        AccountCallback(false, callback)
                    )
                }
            }
        }
        if (subscriptionListeners != null) {
            for (listener in subscriptionListeners) {
                if (listener == null) continue
                listener.onUpdate()
            }
        }
    }

    interface PayResultListener {
        fun onFinish(orderId: String?)
    }

    interface SubscriptionListener {
        fun onUpdate()
    }

    /**
     * Adds nothing to BaseResponseHandler; it serves as the handler passed into AccountCallback.
     */
    class AccountResponseHandler : BaseResponseHandler<AccountInfo>()

    companion object {
        @JvmStatic
        val instance: GooglePayManager
            get() = InstanceHolder.instance

        /**
         * Returns the first product id of the purchase, or an empty string when it lists none.
         */
        @JvmStatic
        fun getFirstSku(purchase: Purchase): String {
            return if (purchase.products.isNotEmpty()) {
                purchase.products[0]
            } else ""
        }
    }
}
