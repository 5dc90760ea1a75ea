/*
 * Records a third-party payment event. Each field can be null and defaults to an empty string, and
 * the record is stamped when it is created.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class NewThirdPartyPaymentEventLog(var event: String? = "", var code: String? = "", var orderId: String? = "", var ext: String? = "") {
    /**
     * Epoch milliseconds captured at construction. It is not a constructor parameter, so it can
     * only be changed by assignment afterwards.
     */
    var tm: Long = System.currentTimeMillis()
}
