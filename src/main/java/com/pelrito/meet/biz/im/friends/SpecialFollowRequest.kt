package com.pelrito.meet.biz.im.friends

import v6.Keep

@Keep
data class SpecialFollowRequest(
    var specialFollowUserId: String
)
