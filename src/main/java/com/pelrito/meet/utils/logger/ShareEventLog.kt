/*
 * Holds a share event stamped at creation. Unlike the constructor fields, extData1 cannot be null.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class ShareEventLog(var event: String? = "", var extData: String? = "") {
    var extData1: String = ""
    var tm: Long = System.currentTimeMillis()
}
