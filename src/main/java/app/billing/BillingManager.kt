/*
 * Connects to the Play Billing service through a client created at construction, then turns
 * purchase, acknowledge and consume results into server calls, logs and callbacks on a
 * GooglePayManager. Work that needs the connection goes through runWhenConnected, which runs it at
 * once when connectionState is initialized and otherwise starts a connection and runs it only
 * after a successful setup. A completed purchase is sent, with its JSON and signature, to one of
 * two backends chosen by its order code, and the replies go to a PurchaseVerifyCallback. The
 * acknowledge and consume handlers read pending purchases and prices from the same callback
 * object, so callback must hold a GooglePayManager before any result arrives.
 */
package app.billing

import android.content.Context
import android.text.TextUtils

import app.account.AccountCallback
import app.account.AccountManager
import app.actions.CoinManager
import app.common.ToastHelper
import app.retrofit.RetrofitProvider
import app.json.GsonHolder
import app.live.ErrorConsumer
import app.live.LiveErrorConsumer
import app.live.LiveResponseConsumer
import app.live.LiveRoomApi
import app.live.ResponseConsumer
import app.live.recharge.RechargeGoodsManager
import app.network2.ApiService
import app.network2.SocialApi

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.pelrito.meet.base.BaseFragmentActivity
import com.pelrito.meet.biz.live.logger.LiveLogHelper
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveLogEvent2 as LiveLogType
import com.pelrito.meet.biz.live.logger.LiveRechargeTraceLog
import com.pelrito.meet.network.SendOrderArgs

import playbilling.UnpaidBillingClient

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
class BillingManager(activity: BaseFragmentActivity?) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
    ConsumeResponseListener {
    /**
     * Built in init with this manager as its purchase listener, and also read by DelayedTask to
     * send product-details queries.
     */
    var billingClient // 实例化 billingClient
            : BillingClient

    /**
     * Returns the current connection state of [.billingClient]
     */
    var connectionState = BILLING_MANAGER_NOT_INITIALIZED
    /**
     * Receives error and success notices; the result handlers below cast it to GooglePayManager
     * and assert it is non-null before use.
     */
    @JvmField
    var callback: BillingCallback? = null
    var acknowledgeOrderId: String? = null
    val consumeOrderIds = HashMap<String, String?>()
    /**
     * Maps a purchase token to a product id; onConsumeResponse reads it for its trace log and gets
     * null for a token that was never put here.
     */
    val productIds = HashMap<String, String>()

    /**
     * Reporting surface for billing outcomes; reportError's type is a short label such as
     * "consume_error" or "acknowledge_error", and errorMsg is a response code or a debug message.
     */
    interface BillingCallback {
        fun reportError(type: String?, errorMsg: String?, traceId: String?)

        // onConsumeResponse calls this with "GP" as tranId and the purchase's first product as
        // traceId.
        fun notifyPaySuccess(tranId: String?, traceId: String?)

        fun subscribeToPurchases()
    }

    //商品的展示价格展示
    var productDetailsMap = HashMap<String, ProductDetails>()
    /**
     * Attached to the consume-success trace event sent after an acknowledge; it stays null until
     * something outside this class sets it.
     */
    var trackingId: String? = null

    //储存商品的信息
    fun storeProductDetails(productDetails: List<ProductDetails>) {
        // A later entry with the same productId replaces the earlier one.
        for (x in productDetails) {
            productDetailsMap[x.productId] = x
        }
        // A purchases query is queued after caching, so it waits for a live connection when none
        // exists yet.
        runWhenConnected(QueryPurchasesTask(this))
    }

    /**
     * Starts the connection to Play Store on [.billingClient] unless it is already connected.
     * onManagerReady is an instance of Runnable that will be started once
     * [.billingClient] is ready to handle API calls - connection
     * to Play Store is established
     */
    fun startConnection(onManagerReady: Runnable?) {
        /**
         * Listener to the updated connection state of [.billingClient] which becomes ready
         * to handle purchases/other API calls
         */
        val clientStateListener: BillingClientStateListener = object : BillingClientStateListener {
            // A responseCode of 0 is the library's OK code; any other result leaves
            // connectionState unchanged and drops onManagerReady, so work queued through
            // runWhenConnected during a failed setup is never run.
            override fun onBillingSetupFinished(result: BillingResult) {
                LiveLogHelper.logRecharge("connect google result:" + result, "connect_google", null)
                if (result.responseCode == 0) {
                    //initiating the connection is successful if the response code is 0
                    connectionState = BILLING_MANAGER_INITIALIZED
                    onManagerReady?.run()
                }
            }

            override fun onBillingServiceDisconnected() {
                LiveLogHelper.logRecharge("disconnect.", "connect_google", null)
                // Resetting the state makes the next runWhenConnected call reconnect instead of
                // running against a dropped service.
                connectionState = BILLING_MANAGER_NOT_INITIALIZED
            }
        }
        // The client reports success at once when already connected, and an error result while
        // connecting or once closed.
        billingClient.startConnection(clientStateListener)
    }

    /**
     * Handles the purchase
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Results from a purchase flow carry no receipt id, so null is passed on to each
        // PurchaseVerifyCallback.
        handlePurchases(result, purchases, null)
    }

    /**
     * Handles the purchase
     */
    fun handlePurchases(result: BillingResult, purchases: List<Purchase>?, receiptId: String?) {
        // Only an OK code with at least one purchase is processed; any nonzero code, a null list
        // or an empty list goes to reportError with the bare code as text, for example code 1
        // gives "1".
        if (result.responseCode == 0 && purchases != null && !purchases.isEmpty()) {
            val googlePayManager = callback as GooglePayManager?
            LiveLogHelper.logRecharge(purchases, "pay_success", null)
            for (purchase in purchases) {
                // Holds a step label for the final log line, not an order number; that line is
                // reached only when the purchase cannot be sent.
                val orderId: String?
                if (purchase.accountIdentifiers == null) {
                    orderId = "step_purchase_info_empty"
                } else {
                    // firstSku holds the profile identifier and orderCode the account identifier
                    // set on the purchase; orderCode also serves as the order number sent to the
                    // server.
                    val firstSku = purchase.accountIdentifiers!!.obfuscatedProfileId
                    val orderCode = purchase.accountIdentifiers!!.obfuscatedAccountId
                    if (!TextUtils.isEmpty(orderCode)) {
                        LiveLogHelper.logRecharge(orderCode, "pay_success", firstSku)
                        LiveLogHelper.logTrace(LiveLogType.RechargePaySuccess, LiveRechargeTraceLog(0, "pay_success", orderCode, "GP"))
                        // Each purchase gets its own verify callback carrying the purchase, its
                        // order code and the receipt id, shared by the success and error consumers
                        // of the request below.
                        val callback = PurchaseVerifyCallback(googlePayManager!!, purchase, orderCode, receiptId)
                        // Order codes starting with "live_" go to the live-room server through
                        // followAnchor; all other codes go to the second backend through
                        // postNetworkAverage.
                        if (orderCode != null && orderCode.startsWith("live_")) {
                            LiveLogHelper.logRecharge("send order to live server : $orderCode", "step_send_order", firstSku)
                            val body = SendOrderArgs(orderNo = purchase.accountIdentifiers!!.obfuscatedAccountId,
                                purchaseData = purchase.originalJson,
                                signature = purchase.signature)
                            val bodyStr = GsonHolder.defaultGson.toJson(body)
                            val apiA: LiveRoomApi = app.dispatch.ServiceFactory.create("https://stream.example", "HOST", LiveRoomApi::class.java) as LiveRoomApi
                            // Without a signed-in account the header is an empty string rather
                            // than a bearer token.
                            val header: String =
                                if (AccountManager.accountInfo != null) "Bearer " + AccountManager.accountInfo!!.token else ""
                            // The request runs on the RxJava io scheduler and its result is
                            // observed on the main thread; both consumers get code 1 and the
                            // verify callback.
                            apiA.followAnchor(header, http.RequestBodies.create(bodyStr)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(io.reactivex.internal.observers.LambdaObserver(LiveResponseConsumer(1, callback), LiveErrorConsumer(1, callback), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
                        } else {
                            LiveLogHelper.logRecharge("send order to livchat server : $orderCode", "step_send_order", firstSku)
                            val body = SendOrderArgs(orderNo = purchase.accountIdentifiers!!.obfuscatedAccountId,
                                purchaseData = purchase.originalJson,
                                signature = purchase.signature)
                            val bodyStr = GsonHolder.defaultGson.toJson(body)
                            val apiA: ApiService = RetrofitProvider.create("https://backend.example", "HOST", "https://backend.example", ApiService::class.java)
                            // Same threading as the live-room branch, but both consumers are built
                            // with code 5.
                            apiA.postNetworkAverage(http.RequestBodies.create(bodyStr)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(io.reactivex.internal.observers.LambdaObserver(ResponseConsumer(5, callback), ErrorConsumer(5, callback), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
                        }
                        // Skips the step-label log below, which only records purchases that were
                        // not sent.
                        continue
                    }
                    orderId = "step_purchase_order_code_empty"
                }
                // Logs the whole purchase list under the step label, once for each purchase that
                // was not sent.
                LiveLogHelper.logRecharge(purchases, orderId, null)
            }
        } else {
            val errMsg = StringBuilder().append(result.responseCode).append("").toString()
            (callback as GooglePayManager?)!!.reportError("purchases_updated_error", errMsg, null)
        }
    }

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        LiveLogHelper.logRecharge(StringBuilder("onAcknowledgePurchaseResponse : ").append(result.responseCode).toString(), "consume_subscribe", null)
        // On OK the acknowledged item is taken from pendingPurchase, a single purchase, unlike the
        // consume path, which searches pendingPurchases by token.
        if (result.responseCode == 0) {
            val googlePayManager = callback as GooglePayManager?
            CoinManager.getInstance().fetchCoins()
            val purchase = googlePayManager!!.pendingPurchase!!
            // Any exception in the toast, reporting or price lookup is swallowed, so the loading
            // dialog is still dismissed and the consume trace event is still sent.
            try {
                ToastHelper.show("Successfully subscribed")
                googlePayManager.subscribeToPurchases()
                // Without account identifiers the reported order id is an empty string.
                val orderId = if (purchase.accountIdentifiers != null) purchase.accountIdentifiers!!.obfuscatedAccountId else ""
                PurchaseReporter.getInstance().resetLog()
                PurchaseReporter.getInstance().purchaseLog.event = "acknowledge"
                PurchaseReporter.getInstance().purchaseLog.orderId = orderId
                PurchaseReporter.getInstance().purchaseLog.code = result.responseCode.toString()
                PurchaseReporter.getInstance().purchaseLog.ext = result.debugMessage
                PurchaseReporter.getInstance().sendLog()
                val productId = if (purchase.products.isEmpty()) "" else purchase.products[0]
                // The price is looked up by the first product id; an empty product list or a
                // missing price both give 0.0, which is then logged as revenue.
                val price = googlePayManager.prices[productId] as Double? ?: 0.0
                GooglePayManager.getFirstSku(purchase)
                PurchaseReporter.logRevenue(price)
                val params = HashMap<String, String?>()
                params["price"] = price.toString()
                params["orderId"] = orderId
                LiveLogHelper.logRecharge(params, "consume_subscribe", null)
            } catch (ignored: Exception) {
            }
            val loading = googlePayManager.loadingDialog
            loading?.dismiss()
            val event = LiveLogType.RechargeConsume
            LiveLogServer.instance.logEvent(event.log_type, event.subtype, "event", false,
                LiveRechargeTraceLog(0, "consume success", trackingId, "GP"), null, event.event_type, event.event_name)
        } else {
            (callback as GooglePayManager?)!!.reportError("acknowledge_error", result.debugMessage, null)
        }
    }

    /**
     * 消费商品后的处理
     */
    override fun onConsumeResponse(returnCode: BillingResult, token: String) {
        // Besides reporting, a successful consume refreshes the user relation when a user id is
        // known, then the coin balance and the recharge goods list.
        if (returnCode.responseCode == 0) {
            val googlePayManager = callback as GooglePayManager?
            val accountInfo = AccountManager.getAccountInfo()
            if (accountInfo != null) {
                val uinfo = accountInfo.userInfo
                if (uinfo != null) {
                    val uid = uinfo.userId
                    if (uid != null) {
                        SocialApi.getUserRelation(uid, AccountCallback(false, null))
                    }
                }
            }
            CoinManager.getInstance().fetchCoins()
            RechargeGoodsManager.reload()
            // The consumed purchase is matched by purchase token; if none matches, revenue
            // logging, the consume report and notifyPaySuccess are all skipped, while the dialog
            // is still dismissed.
            val purchase = googlePayManager!!.pendingPurchases?.find {
                it.purchaseToken == token
            }
            if (purchase != null) {
                // The price comes from the purchase's first product and defaults to 0.0 when
                // prices has no entry for it.
                val price = googlePayManager.prices[GooglePayManager.getFirstSku(purchase)] as Double? ?: 0.0
                val sendOrderStr = GooglePayManager.getFirstSku(purchase)
                PurchaseReporter.logRevenue(price)
                val orderId = if (purchase.accountIdentifiers != null) purchase.accountIdentifiers!!.obfuscatedAccountId else ""
                PurchaseReporter.getInstance().resetLog()
                PurchaseReporter.getInstance().purchaseLog.event = "consume"
                PurchaseReporter.getInstance().purchaseLog.orderId = orderId
                PurchaseReporter.getInstance().purchaseLog.code = returnCode.responseCode.toString()
                PurchaseReporter.getInstance().purchaseLog.ext = returnCode.debugMessage
                PurchaseReporter.getInstance().sendLog()
                googlePayManager.notifyPaySuccess("GP", sendOrderStr)
            }
            if (googlePayManager.loadingDialog != null) {
                googlePayManager.loadingDialog!!.dismiss()
            }
            LiveLogHelper.logRecharge(token, "consume_product", null)
            val productId = productIds[token]
            LiveLogHelper.logTrace(LiveLogType.RechargeConsume,
                LiveRechargeTraceLog(0, "consume product success", productId, "GP"))
        } else {
            (callback as GooglePayManager?)!!.reportError("consume_error", returnCode.debugMessage, null)
        }
    }

    fun executeServiceRequest(runnable: Runnable) = runWhenConnected(runnable)

    /**
     * Runs the task on the calling thread when connected; otherwise the task waits on a new
     * connection attempt and runs from the setup callback only if setup succeeds, and two calls
     * made while disconnected each start their own attempt.
     */
    fun runWhenConnected(onManagerReady: Runnable) {
        if (connectionState == BILLING_MANAGER_INITIALIZED) {
            onManagerReady.run()
        } else {
            startConnection(onManagerReady)
        }
    }

    /**
     * connectionState takes only these values: 0 before setup or after a disconnect, 1 after a
     * successful setup.
     */
    companion object {
        private const val BILLING_MANAGER_NOT_INITIALIZED = 0
        private const val BILLING_MANAGER_INITIALIZED = 1
    }

    /**
     * Creates a new BillingManager instance, kicks-off a connection to Google Billing
     *
     * @param activity context for the billing client
     */
    init {
        // A null activity is refused up front, because the billing client below needs it as its
        // context.
        if (activity == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // Registering this manager as the purchases listener makes completed purchase flows arrive
        // at onPurchasesUpdated.
        billingClient = UnpaidBillingClient(activity, this)
        // Connecting starts right away, and InitBillingTask runs only once setup succeeds.
        startConnection(InitBillingTask(this))
    }
}
