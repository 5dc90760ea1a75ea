/*
 * Carries the user id to special-follow; the field stays mutable and @Keep-protected.
 */
package com.pelrito.meet.biz.im.friends

import androidx.annotation.Keep

@Keep
data class SpecialFollowRequest(
    var specialFollowUserId: String
)
