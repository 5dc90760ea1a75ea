package com.pelrito.meet.biz.im.entity

import v6.Keep

@Keep
class RechargeLinkInvitation {
    var message: String = ""

    var percent: Int = 0

    var uniqueId: String = ""
}
