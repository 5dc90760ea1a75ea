/*
 * Records a push event with record and target ids, extra text and creation time.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class IMPushEventLog(
        var event: String? = "",
        var recordId: String? = "",
        var targetId: String? = "",
        var ext: String? = "") {
    var tm: Long = System.currentTimeMillis()
}
