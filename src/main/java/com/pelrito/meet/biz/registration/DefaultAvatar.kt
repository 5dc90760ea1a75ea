package com.pelrito.meet.biz.registration

import v6.Keep

/**
 * Every field has a default, so an empty avatar can be built.
 */
@Keep
data class DefaultAvatar(
    var path: String = "",
    var gender: Int = 0,
    var url: String = "",
    var selected: Boolean = false,
    var localResId: Int = 0
)
