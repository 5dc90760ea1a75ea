/*
 * Both fields are nullable and mutable with null defaults, so a key missing from the server's data
 * stays null.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

/**
 * One tab of the gift panel as the server lists it (GiftTabResp.tags): name is the shown title,
 * value the tab's key ("gift", "lucky", ...).
 */
@Keep
class GiftTab {
    var name: String? = null
    var value: String? = null
}
