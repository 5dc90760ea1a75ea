/*
 * Holds a recharge invitation's message, percent and id, defaulting to empty and zero.
 */
package com.pelrito.meet.biz.im.entity

import androidx.annotation.Keep

@Keep
class RechargeLinkInvitation {
    var message: String = ""

    var percent: Int = 0

    var uniqueId: String = ""
}
