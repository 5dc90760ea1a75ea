package com.pelrito.meet.biz.im.entity

import v6.Keep

@Keep
class Session(val broadcasterId: String)
