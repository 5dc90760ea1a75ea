/*
 * Crash record where type and time come through the constructor, while crash_biz and crash_page
 * are assigned later.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class CrashEventLog(var
                    crash_type: String? = "",
                    var crash_time: String? = "") {
    var crash_biz: String? = ""
    var crash_page: String? = ""

    /**
     * Creation time in epoch milliseconds, separate from the caller-supplied crash_time string.
     */
    var tm: Long = System.currentTimeMillis()
}
