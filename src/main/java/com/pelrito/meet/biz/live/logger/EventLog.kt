/*
 * Event payload whose room_type starts as an empty string.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class EventLog : BaseEventData() {
    var room_type = ""
}
