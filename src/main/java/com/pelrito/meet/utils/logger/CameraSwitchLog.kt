/*
 * Pairs a userId with an isOpen value held as text, plus creation time.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class CameraSwitchLog(var userId: String? = "",
                      var isOpen: String? = "")
 {
    var tm: Long = System.currentTimeMillis()
}
