/*
 * Records a purchase event with order, code, source details and extra data, stamped with its
 * creation time.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class PurchaseEventLog(var event: String? = "", var orderId: String? = "", var code: String? = "", var ext: String? = "", var source: String? = "", var source_ext : String ?= "") {
    var tm: Long = System.currentTimeMillis()
}
