/*
 * Tracks payment activity for one order and goods code. Each field can be null and defaults to an
 * empty string rather than null.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class PartyTrack(var event: String? = "", var uuid: String? = "",
                 var goodsCode: String? = "", var orderId: String? = "",
                 var paymentType: String? = "",var childPaymentType : String? = "",
                 var source: String? = "")
