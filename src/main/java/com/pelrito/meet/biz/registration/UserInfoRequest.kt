/*
 * Carries about, birthday, language and nickname strings, each empty by default.
 */
package com.pelrito.meet.biz.registration

import androidx.annotation.Keep

/**
 * Shrinking keeps this class and its names intact.
 */
@Keep
data class UserInfoRequest(
    var about: String="",
    var birthday: String="",
    var language: String="",
    var nickname: String=""
)
