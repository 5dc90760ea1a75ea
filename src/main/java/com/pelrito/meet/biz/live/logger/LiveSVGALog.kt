/*
 * Event payload carrying scenes, svgaurl and curretstep as plain strings.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class LiveSVGALog(
    var scenes: String,
    var svgaurl: String,
    var curretstep:String,
) : BaseEventData()
