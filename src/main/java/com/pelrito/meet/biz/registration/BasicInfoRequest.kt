package com.pelrito.meet.biz.registration

import registration.NicknameOptions
import androidx.annotation.Keep

/**
 * Defaults let a request be built with no arguments; the nickname default is picked again for each
 * instance that omits it.
 */
@Keep
data class BasicInfoRequest(
    var birthday: String = "1990-01-01",
    var country: String = "USA",
    var gender: Int = 1,
    // random entry of the preset list, falling back to the first one
    var nickname: String = (0..NicknameOptions.nicknameOptions.size - 1).random().let { index ->
        NicknameOptions.nicknameOptions.getOrElse(index) { NicknameOptions.nicknameOptions[0] }
    },
    var invitationCode: String = ""
)
