package com.pelrito.meet.biz.im.entity

import v6.Keep

@Keep
data class SessionModel(
    val balance: Int,
    val broadcasterIds: List<String>
)
