/*
 * Order number, purchase data and signature, each nullable and defaulting to empty.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class SendOrderArgs(
                    var orderNo:String? ="",
                    var purchaseData:String? ="",
                    var signature:String? ="",
)
