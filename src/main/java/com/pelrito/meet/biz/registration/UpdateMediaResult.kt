package com.pelrito.meet.biz.registration

import androidx.annotation.Keep

// response
@Keep
data class UpdateMediaResult(
    var coins: Int = 0,
    var userId: String = "",
    var mediaId: String = "",
    var mediaPath: String = "",
    var mediaType: String = "",
    var mediaUrl: String = "",
    var middleThumbUrl: String = "",
    var thumbUrl: String = "",
    var sort: Int = 0
)
