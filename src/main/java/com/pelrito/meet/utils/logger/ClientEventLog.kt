/*
 * Event record whose three later extras are non-null strings set after construction.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class ClientEventLog(
        var event: String? = "",
        var extData: String?="") {
    var extData1=""
    var extData2=""
    var extData3=""
    /**
     * Wall-clock milliseconds taken at construction; it is a var, so callers may overwrite it.
     */
    var tm: Long = System.currentTimeMillis()
}
