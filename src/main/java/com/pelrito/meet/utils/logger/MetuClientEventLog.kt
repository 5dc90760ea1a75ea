/*
 * Holds a client event name, four extra text fields and the creation time.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class MetuClientEventLog(
    var event: String? = "",
    var extData: String? = ""
) {
    var tm: Long = System.currentTimeMillis()

    var extData1: String = ""
    var extData2: String = ""
    var extData3: String = ""
}
