/*
 * Mutable record of a failed image load's URL, error text and failure flag, which defaults to
 * true.
 */
package com.pelrito.meet.biz.image

import androidx.annotation.Keep

@Keep
class ImageFailed(
    var url: String = "",
    var errorMsg: String = "",
    var requestFailed: Boolean = true
)
