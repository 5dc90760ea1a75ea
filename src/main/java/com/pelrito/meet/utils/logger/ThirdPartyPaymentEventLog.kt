/*
 * A payment event record whose fields default to empty strings; tm is set to the current epoch
 * milliseconds when the object is created.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class ThirdPartyPaymentEventLog(
    var event: String? = "",

    var code: String? = "",

    var price: String? = "",

    var item: String? = "",

    var orderId: String? = "",

    var source: String? = "",

    var source_ext: String? = ""
) {

    var tm: Long = System.currentTimeMillis()
}
