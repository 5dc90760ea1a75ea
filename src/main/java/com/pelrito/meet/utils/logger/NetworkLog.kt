/*
 * Holds one network request's URL, response code and duration as a log record.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class NetworkLog(
    var url: String,
    var rspcode: Int,
    var duration: Long
)
