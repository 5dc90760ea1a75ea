/*
 * Records a required, non-null action plus optional extra text and its creation time.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class BgCallSettingEventLog(var action: String,
                            var ext: String? = "") {
    var tm: Long = System.currentTimeMillis()
}
