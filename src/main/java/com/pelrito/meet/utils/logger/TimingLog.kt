/*
 * A named timing value with three optional extra strings and a duration that defaults to zero.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class TimingLog(
    var name: String,
    var timing: Long,
    var ext: String? = null,
    var ext2: String? = null,
    var ext3: String? = null,
    var during: Long = 0
)
