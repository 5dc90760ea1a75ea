/*
 * Holds one event record with two optional text fields, timestamped when constructed.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class AFEventLog(
        var event: String? = "",
        var extData: String? = "") {
    var extData1 = ""
    var tm: Long = System.currentTimeMillis()
}
