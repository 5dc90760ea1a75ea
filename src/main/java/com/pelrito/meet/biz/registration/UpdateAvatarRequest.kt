/*
 * Single-field record holding an avatar path, empty by default, kept from shrinking.
 */
package com.pelrito.meet.biz.registration

import androidx.annotation.Keep

@Keep
data class UpdateAvatarRequest(
    var avatarPath: String = ""
)
