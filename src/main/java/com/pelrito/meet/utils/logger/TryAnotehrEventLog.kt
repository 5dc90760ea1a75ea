/*
 * Pairs an action with an optional extra string and stamps the creation time.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class TryAnotehrEventLog(
    var action: String,
    var ext: String? = ""
) {
    var tm: Long = System.currentTimeMillis()
}
