/*
 * Holds a promotion event and its code, stamped with its creation time in milliseconds.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class PromotionEventLog(var event: String? = "", var code: String? = "") {
    var tm: Long = System.currentTimeMillis()
}
