/*
 * Holds a ranking event with two extra strings, stamped with its creation time.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class RankEventLog(var event: String? = "", var extData1: String? = "",
                   var extData2: String? = "") {
    var tm: Long = System.currentTimeMillis()
}
