// Stand-in for the Play Store billing service behind Play Billing's BillingClient: no store runs
// here, so this client connects, knows no products and answers every purchase unpaid. Only a
// test's own call to deliverPurchaseForTest hands a purchase to the app's listener; consume and
// acknowledge then succeed for that purchase's token alone.
package playbilling

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

class UnpaidBillingClient(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val listener: PurchasesUpdatedListener,
) : BillingClient() {

    private val handler = Handler(Looper.getMainLooper())
    private var state = ConnectionState.DISCONNECTED
    private val delivered = ArrayList<Purchase>()

    /** A test's own purchase: kept as owned and handed to the listener as paid. */
    fun deliverPurchaseForTest(purchase: Purchase) {
        delivered.add(purchase)
        // Calls the listener right away on the caller's thread, whereas Play Billing delivers
        // purchase updates on the main thread.
        listener.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase))
    }

    override fun startConnection(stateListener: BillingClientStateListener) {
        // Becomes ready at once, with no CONNECTING state while setup runs, unlike Play Billing's
        // client.
        state = ConnectionState.CONNECTED
        handler.post { stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
    }

    override fun endConnection() {
        state = ConnectionState.CLOSED
    }

    override fun isReady(): Boolean = state == ConnectionState.CONNECTED

    override fun getConnectionState(): Int = state

    /**
     * Every feature is unsupported here, even before connecting, where Play Billing would answer
     * SERVICE_DISCONNECTED.
     */
    override fun isFeatureSupported(feature: String): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        result(if (isReady) BillingResponseCode.BILLING_UNAVAILABLE else BillingResponseCode.SERVICE_DISCONNECTED)

    override fun showInAppMessages(
        activity: Activity,
        params: InAppMessageParams,
        messageListener: InAppMessageResponseListener,
    ): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, ackListener: AcknowledgePurchaseResponseListener) {
        val owned = delivered.any { it.purchaseToken == params.purchaseToken }
        handler.post { ackListener.onAcknowledgePurchaseResponse(result(ownedCode(owned))) }
    }

    override fun consumeAsync(params: ConsumeParams, consumeListener: ConsumeResponseListener) {
        val owned = delivered.removeAll { it.purchaseToken == params.purchaseToken }
        handler.post { consumeListener.onConsumeResponse(result(ownedCode(owned)), params.purchaseToken) }
    }

    override fun launchPriceChangeConfirmationFlow(
        activity: Activity,
        params: PriceChangeFlowParams,
        confirmationListener: PriceChangeConfirmationListener,
    ) {
        handler.post { confirmationListener.onPriceChangeConfirmationResult(result(BillingResponseCode.BILLING_UNAVAILABLE)) }
    }

    /**
     * These queries answer OK with empty lists even when not connected, whereas Play Billing's
     * client answers SERVICE_DISCONNECTED until it is ready.
     */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, detailsListener: ProductDetailsResponseListener) {
        handler.post { detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK), ArrayList()) }
    }

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, historyListener: PurchaseHistoryResponseListener) {
        handler.post { historyListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), ArrayList()) }
    }

    override fun queryPurchaseHistoryAsync(type: String, historyListener: PurchaseHistoryResponseListener) {
        handler.post { historyListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), ArrayList()) }
    }

    /**
     * Purchases handed over by deliverPurchaseForTest are not listed here, though Play Billing
     * lists owned purchases until they are consumed.
     */
    override fun queryPurchasesAsync(params: QueryPurchasesParams, purchasesListener: PurchasesResponseListener) {
        handler.post { purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), ArrayList()) }
    }

    override fun queryPurchasesAsync(type: String, purchasesListener: PurchasesResponseListener) {
        handler.post { purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), ArrayList()) }
    }

    override fun querySkuDetailsAsync(params: SkuDetailsParams, skuListener: SkuDetailsResponseListener) {
        handler.post { skuListener.onSkuDetailsResponse(result(BillingResponseCode.OK), ArrayList()) }
    }

    private fun ownedCode(owned: Boolean) = if (owned) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED

    private fun result(code: Int): BillingResult =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(if (code == BillingResponseCode.OK) "" else "no Play Store here").build()
}
