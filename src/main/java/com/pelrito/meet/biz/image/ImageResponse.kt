/*
 * Data class pairing an image URL with an img string, both empty by default.
 */
package com.pelrito.meet.biz.image

import androidx.annotation.Keep

@Keep
data class ImageResponse(
    var url: String = "",
    var img: String = ""
)
