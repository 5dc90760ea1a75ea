/*
 * Holds a generic event with one extra given at construction and three more assigned afterwards,
 * stamped with its creation time.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class PopularEventLog(var event: String? = "", var extData: String? = "") {
    var extData1: String? = ""

    var extData2: String? = ""

    var extData3: String? = ""

    var tm: Long = System.currentTimeMillis()
}
