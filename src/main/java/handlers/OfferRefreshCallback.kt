/*
 * A plain holder for the last answer to the offer check; the answer is also written to the log
 * buffer.
 */
package handlers

import android.webkit.ValueCallback
import app.common.LogBuffer

/**
 * Answer of the home page's special offer check: whether an offer is on. The offer views listen
 * to the controller themselves, so this only records the answer.
 */
class OfferRefreshCallback : ValueCallback<Boolean?> {
    /**
     * Stays null until the first answer, and a null answer sets it back to null.
     */
    var hasOffer: Boolean? = null

    override fun onReceiveValue(value: Boolean?) {
        hasOffer = value
        LogBuffer.getInstance().logInfo("log2", "special offer refreshed: $value")
    }
}
