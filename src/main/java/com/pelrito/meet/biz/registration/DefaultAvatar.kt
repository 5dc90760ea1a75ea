/*
 * Mutable avatar-option record; @Keep stops shrinkers from renaming or removing it.
 */
package com.pelrito.meet.biz.registration

import androidx.annotation.Keep

@Keep
data class DefaultAvatar(
    var path: String = "",
    var gender: Int = 0,
    var url: String = "",
    var selected: Boolean = false,
    var localResId: Int = 0
)
