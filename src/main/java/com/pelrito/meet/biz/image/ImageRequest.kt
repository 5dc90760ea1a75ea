/*
 * Data class carrying an image URL plus requested width and height, both zero by default.
 */
package com.pelrito.meet.biz.image

import androidx.annotation.Keep

@Keep
data class ImageRequest(
    var url: String = "",
    var width: Int = 0,
    var height: Int = 0
)
