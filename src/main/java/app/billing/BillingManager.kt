package app.billing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import app.account.AccountCallback
import app.account.AccountManager
import app.actions.CoinManager
import app.common.ToastHelper
import app.dispatch.ServiceFactory
import app.json.GsonHolder
import app.live.ErrorConsumer
import app.live.LiveErrorConsumer
import app.live.LiveResponseConsumer
import app.live.LiveRoomApi
import app.live.ResponseConsumer
import app.live.recharge.RechargeGoodsManager
import app.network2.ApiService
import app.network2.SocialApi

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c_2
import com.android.billingclient.api.h0_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.i_2
import com.android.billingclient.api.k0_2
import com.android.billingclient.api.k_2
import com.android.billingclient.api.m_2
import com.android.billingclient.api.n0_2
import com.android.billingclient.api.o0_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.r_2
import com.google.android.gms.internal.play_billing.zzb
import com.pelrito.meet.base.BaseFragmentActivity
import com.pelrito.meet.biz.live.logger.LiveLogHelper
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveLogType
import com.pelrito.meet.biz.live.logger.LiveRechargeTraceLog
import com.pelrito.meet.network.SendOrderArgs

import zj.g0_2

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
class BillingManager(activity: BaseFragmentActivity?) : r_2, m_2, c_2 {
    /**
     * Created in init with the activity, so it is never null once construction succeeds.
     */
    var billingClient // 实例化 billingClient
            : h_2

    /**
     * Returns the current connection state of [.billingClient]
     */
    var connectionState = BILLING_MANAGER_NOT_INITIALIZED
    var callback: BillingCallback? = null
    val productIds = HashMap<String, String>()

    interface BillingCallback

    //商品的展示价格展示
    var productDetailsMap = HashMap<String, o_2>()
    var trackingId: String? = null

    //储存商品的信息
    fun storeProductDetails(productDetails: ArrayList<o_2>) {
        for (x in productDetails) {
            productDetailsMap[x.c] = x
        }
        // Stored details are followed by a run once the client is connected, which may start a new
        // connection first.
        runWhenConnected(ConnectingEventListener(this))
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
        val clientStateListener: i_2 = object : i_2 {
            override fun b(result: k_2) {
                LiveLogHelper.logRecharge("connect google result:" + result, "connect_google", null)
                // Only response code 0 marks the manager ready; any other result leaves it not
                // initialized and skips onManagerReady.
                if (result.a == 0) {
                    //initiating the connection is successful if the response code is 0
                    connectionState = BILLING_MANAGER_INITIALIZED
                    onManagerReady?.run()
                }
            }

            override fun c() {
                LiveLogHelper.logRecharge("disconnect.", "connect_google", null)
                connectionState = BILLING_MANAGER_NOT_INITIALIZED
            }
        }
        val client = billingClient
        // An already connected client reports success straight away, so onManagerReady still runs.
        if (client.a()) { // 如果已经建立连接
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.")
            (client.f as o0_2).b(k0_2.c(6))
            clientStateListener.b(n0_2.i)//通知成功
            return
        }
        // State 1 means connecting; a second request gets an error result, and its onManagerReady
        // never runs.
        if (client.a == 1) { //正在连接状态
            zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.")
            val returnCode1: k_2 = n0_2.d
            (client.f as o0_2).a(k0_2.b(37, 6, returnCode1))
            clientStateListener.b(returnCode1)
            return
        }
        // State 3 means closed; a closed client cannot be reused and needs a new instance.
        if (client.a == 3) { // 连接关闭状态
            zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
            val returnCode2: k_2 = n0_2.j
            (client.f as o0_2).a(k0_2.b(38, 6, returnCode2))
            clientStateListener.b(returnCode2)
            return
        }
        // 都不是上面的条件
        client.a = 1 //连接中
        zzb.zzj("BillingClient", "Starting in-app billing setup.")
        client.h = h0_2(client, clientStateListener)
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        // The intent is pinned to the Play Store package, and below only a service in that package
        // is accepted.
        intent.setPackage("com.android.vending")
        val intentServices = client.e.packageManager.queryIntentServices(intent, 0)
        if (intentServices != null && !intentServices.isEmpty()) {
            val serviceInfo = intentServices[0].serviceInfo
            if (serviceInfo != null) {
                val packageName = serviceInfo.packageName
                val className = serviceInfo.name
                if ("com.android.vending" == packageName && className != null) {
                    val component = ComponentName(packageName, className)
                    val explicitServiceIntent = Intent(intent)
                    explicitServiceIntent.component = component
                    explicitServiceIntent.putExtra("playBillingLibraryVersion", client.b)
                    // When the bind succeeds, the result arrives later through the connection
                    // object stored in client.h.
                    if (client.e.bindService(explicitServiceIntent, client.h, Context.BIND_AUTO_CREATE)) {
                        zzb.zzj("BillingClient", "Service was bonded successfully.")
                        return
                    }
                    zzb.zzk("BillingClient", "Connection to Billing service is blocked.")
                    // Each failed path resets state to 0 so a later call can try again, then
                    // reports an error result to the listener.
                    client.a = 0
                    zzb.zzj("BillingClient", "Billing service unavailable on device.")
                    val responseCode = n0_2.c
                    (client.f as o0_2).a(k0_2.b(39, 6, responseCode))
                    clientStateListener.b(responseCode)
                    return
                }
                zzb.zzk("BillingClient", "The device doesn't have valid Play Store.")
                client.a = 0
                zzb.zzj("BillingClient", "Billing service unavailable on device.")
                val responseCode = n0_2.c
                (client.f as o0_2).a(k0_2.b(40, 6, responseCode))
                clientStateListener.b(responseCode)
                return
            }
            client.a = 0
            zzb.zzj("BillingClient", "Billing service unavailable on device.")
            (client.f as o0_2).a(k0_2.b(1, 6, n0_2.c))
            clientStateListener.b(n0_2.c)
            return
        }
        client.a = 0
        zzb.zzj("BillingClient", "Billing service unavailable on device.")
        (client.f as o0_2).a(k0_2.b(41, 6, n0_2.c))
        clientStateListener.b(n0_2.c)
    }

    /**
     * Handles the purchase
     */
    override fun d(result: k_2, purchases: List<Purchase>?) {
        handlePurchases(result, purchases, null)
    }

    /**
     * Handles the purchase
     */
    fun handlePurchases(result: k_2, purchases: List<Purchase>?, receiptId: String?) {
        // Code 0 with a non-empty list is the only success path; a null or empty list is reported
        // as an error.
        if (result.a == 0 && purchases != null && !purchases.isEmpty()) {
            val googlePayManager = callback as GooglePayManager?
            LiveLogHelper.logRecharge(purchases, "pay_success", null)
            for (purchase in purchases) {
                val orderId: String?
                if (purchase.a() == null) {
                    // Purchases without info or order code are logged under these step names and
                    // never sent to a server.
                    orderId = "step_purchase_info_empty"
                } else {
                    val firstSku = purchase.a().b as String?
                    val orderCode = purchase.a().a as String?
                    if (!TextUtils.isEmpty(orderCode)) {
                        LiveLogHelper.logRecharge(orderCode, "pay_success", firstSku)
                        LiveLogHelper.logTrace(LiveLogType.RechargePaySuccess, LiveRechargeTraceLog(0, "pay_success", orderCode, "GP"))
                        val callback = AgoraEngineHolder(googlePayManager, purchase, orderCode, receiptId)
                        // Order codes starting with "live_" go to the live room server; all others
                        // go to the main backend.
                        if (orderCode != null && orderCode.startsWith("live_")) {
                            LiveLogHelper.logRecharge("send order to live server : $orderCode", "step_send_order", firstSku)
                            val body = SendOrderArgs(orderNo = purchase.a().a as String?,
                                purchaseData = purchase.a,
                                signature = purchase.b)
                            val bodyStr = GsonHolder.defaultGson.toJson(body)
                            val apiA: LiveRoomApi = com.facebook.m_2.a("https://stream.example", "HOST", LiveRoomApi::class.java) as LiveRoomApi
                            val header: String =
                                if (AccountManager.getAccountInfo() != null) com.facebook.n.a(AccountManager.getAccountInfo(), androidx.activity.d.b("Bearer ")) else ""
                            apiA.followAnchor(header, g0_2.a_2.d(g0_2.a, bodyStr)).m(vh.a_2.b).i(fh.a_2.a()).a(
                                mh.g_2(LiveResponseConsumer(1, callback), LiveErrorConsumer(1, callback), kh.a_2.c, kh.a_2.d_3))
                        } else {
                            LiveLogHelper.logRecharge("send order to livchat server : $orderCode", "step_send_order", firstSku)
                            val body = SendOrderArgs(orderNo = purchase.a().a as String?,
                                purchaseData = purchase.a,
                                signature = purchase.b)
                            val bodyStr = GsonHolder.defaultGson.toJson(body)
                            val apiA: ApiService = ServiceFactory.create("https://backend.example", "HOST", "https://backend.example", ApiService::class.java) as ApiService
                            apiA.postNetworkAverage(g0_2.a_2.d(g0_2.a, bodyStr)).m(vh.a_2.b).i(fh.a_2.a())
                                .a(mh.g_2(ResponseConsumer(5, callback), ErrorConsumer(5, callback), kh.a_2.c, kh.a_2.d_3))
                        }
                        // Skips the failure log below, which only runs for purchases that could
                        // not be sent.
                        continue
                    }
                    orderId = "step_purchase_order_code_empty"
                }
                LiveLogHelper.logRecharge(purchases, orderId, null)
            }
        } else {
            // The error text carries only the numeric response code.
            val errMsg = com.google.android.exoplayer2.extractor.b_2.c(StringBuilder(), result.a, "")
            (callback as GooglePayManager?)!!.reportError("purchases_updated_error", errMsg, null)
        }
    }

    override fun e(result: k_2) {
        LiveLogHelper.logRecharge(androidx.activity.d.b("onAcknowledgePurchaseResponse : ").append(result.a).toString(), "consume_subscribe", null)
        if (result.a == 0) {
            val googlePayManager = callback as GooglePayManager?
            CoinManager.getInstance().fetchCoins()
            // Assumes pendingPurchase is set before the acknowledgement arrives; the non-null
            // assertion throws otherwise.
            val purchase = googlePayManager!!.pendingPurchase
            // A failure in toast, reporting or revenue logging is swallowed so the dialog still
            // closes and the event is logged.
            try {
                ToastHelper.show("Successfully subscribed")
                googlePayManager.subscribeToPurchases()
                val orderId = if (purchase.a() != null) purchase.a().a as String? else ""
                PurchaseReporter.getInstance().resetLog()
                PurchaseReporter.getInstance().purchaseLog.event = "acknowledge"
                PurchaseReporter.getInstance().purchaseLog.orderId = orderId
                PurchaseReporter.getInstance().purchaseLog.code = result.a.toString()
                PurchaseReporter.getInstance().purchaseLog.ext = result.b
                PurchaseReporter.getInstance().sendLog()
                // The first product id sets the price; an empty list or unknown id gives a price
                // of 0.0.
                val productId = if (purchase.c().isEmpty()) "" else purchase.c()[0]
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
            LiveLogServer.getInstance().logEvent(event.log_type, event.subtype, "event", false,
                LiveRechargeTraceLog(0, "consume success", trackingId, "GP"), null, event.event_type, event.event_name)
        } else {
            (callback as GooglePayManager?)!!.reportError("acknowledge_error", result.b, null)
        }
    }

    /**
     * 消费商品后的处理
     */
    override fun f(returnCode: k_2, token: String) {
        // On success the user relation, coins and goods list are refreshed before the matching
        // purchase is looked up.
        if (returnCode.a == 0) {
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
            // The purchase is matched by token; without a match, revenue and the pay success
            // notice are skipped but the dialog still closes.
            val purchase = googlePayManager!!.pendingPurchases?.find {
                it.b() == token
            }
            if (purchase != null) {
                val price = googlePayManager.prices[GooglePayManager.getFirstSku(purchase)] as Double? ?: 0.0
                val sendOrderStr = GooglePayManager.getFirstSku(purchase)
                PurchaseReporter.logRevenue(price)
                val orderId = if (purchase.a() != null) purchase.a().a as String? else ""
                PurchaseReporter.getInstance().resetLog()
                PurchaseReporter.getInstance().purchaseLog.event = "consume"
                PurchaseReporter.getInstance().purchaseLog.orderId = orderId
                PurchaseReporter.getInstance().purchaseLog.code = returnCode.a.toString()
                PurchaseReporter.getInstance().purchaseLog.ext = returnCode.b
                PurchaseReporter.getInstance().sendLog()
                googlePayManager.notifyPaySuccess("GP", sendOrderStr)
            }
            if (googlePayManager.loadingDialog != null) {
                googlePayManager.loadingDialog!!.dismiss()
            }
            LiveLogHelper.logRecharge(token, "consume_product", null)
            // Null when the token was never recorded in productIds; the trace is still logged.
            val productId = productIds[token]
            LiveLogHelper.logTrace(LiveLogType.RechargeConsume,
                LiveRechargeTraceLog(0, "consume product success", productId, "GP"))
        } else {
            (callback as GooglePayManager?)!!.reportError("consume_error", returnCode.b, null)
        }
    }

    /**
     * Runs at once when connected; otherwise it is passed to startConnection, which runs it only
     * on a successful connect.
     */
    fun runWhenConnected(onManagerReady: Runnable) {
        if (connectionState == BILLING_MANAGER_INITIALIZED) {
            onManagerReady.run()
        } else {
            startConnection(onManagerReady)
        }
    }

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
        // A null activity fails here, before billingClient is assigned.
        if (activity == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // The client must exist before startConnection, which reads it immediately.
        billingClient = h_2(activity, this)
        startConnection(EventHandler(this))
    }
}
