/*
 * Wraps one data string, stamped with its construction time in epoch milliseconds.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class AppListData(
        var data: String? = "") {
    var tm: Long = System.currentTimeMillis()
}
