/*
 * Holds an install event name together with its creation time in epoch milliseconds.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

/** The first-start event, logged once per install ("install"). */
@Keep
class UserInstall(var event: String? = "") {
    var tm: Long = System.currentTimeMillis()
}
