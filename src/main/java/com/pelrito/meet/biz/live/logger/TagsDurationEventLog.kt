/*
 * Duration event carrying one required tag and one optional tag, passing null for the parent's
 * first two arguments.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class TagsDurationEventLog(
    var tag: String,
    var tag2: String? = null,
    duration: Long,
) : DurationEventLog(null, null, duration)
