/*
 * Records a do-not-disturb event, with its two switch flags held as strings and set after
 * construction.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class NotDisturbEventLog(var event: String? = "") {
    var isSwitchNotDisturbIm:String? = ""

    var isSwitchNotDisturbCall:String? = ""
}
