package com.pelrito.meet.biz.registration

import v6.Keep

/**
 * Carries one avatar path; an empty string is the default.
 */
@Keep
data class UpdateAvatarRequest(
    var avatarPath: String = ""
)
