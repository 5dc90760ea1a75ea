/*
 * Mutable media-change record; every field defaults to zero or empty, and @Keep protects it from
 * shrinking.
 */
package com.pelrito.meet.biz.registration

import androidx.annotation.Keep

@Keep
data class UpdateMediaRequest(
    var actionType: Int = 0,
    var deleteMediaId: String = "",
    var mediaPath: String = "",
    var mediaType: String = "",
    var replaceMediaId: String = "",
    var coins: Int = 0
)
