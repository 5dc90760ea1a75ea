/*
 * Event payload storing a switch as one string: from "a", to "b" gives "a->b".
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class SwitchEventLog(from:String,to:String) : BaseEventData() {
    var switch  =  "${from}->${to}"
}
