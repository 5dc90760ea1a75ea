/*
 * Carries a deferred action as a Runnable: an integer code picks the action, and two untyped
 * arguments supply its inputs, which are cast back to concrete types when it runs. Code 0 sends a
 * product-details query through a BillingManager's client, so it can be handed to
 * runWhenConnected; any other code completes a wall list load on an AnchorWallPresenter.
 */
package app.billing

import app.valneza.AnchorWallPresenter
import app.valneza.PopularCallback

import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.pelrito.meet.network.BaseResponse

class DelayedTask : Runnable {
    /**
     * Selects the branch in run; target, first and second must have the types that branch casts
     * them to, or the cast fails when run is called.
     */
    val what: Int
    val target: Any?
    val first: Any?
    val second: Any?
    constructor(target: Any?, what: Int, first: Any?, second: Any?) {
        this.target = target
        this.what = what
        this.first = first
        this.second = second
    }

    // 0 hands a request to the billing client; any other value finishes a wall list load
    override fun run() {
        when (this.what) {
            0 -> {
                val manager = target as BillingManager
                manager.billingClient.queryProductDetailsAsync(
                    first as QueryProductDetailsParams,
                    second as ProductDetailsResponseListener)
            }
            else -> {
                val presenter = target as AnchorWallPresenter
                // The load time is stamped even when no callback was given.
                presenter.lastLoadTime = System.currentTimeMillis()
                val cb = first as PopularCallback?
                val response = second as BaseResponse<*>
                if (cb != null) {
                    // A null data field reaches the callback as null.
                    val data = response.data as java.util.ArrayList<*>?
                    cb.onListLoaded(data)
                }
            }
        }
    }
}
