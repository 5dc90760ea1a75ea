/*
 * Chosen channel name plus the Tpp popout's show flag, picture and jump URLs.
 */
package com.pelrito.meet.biz.store.pay.info

import androidx.annotation.Keep

@Keep
data class Extra(
    val chooseChannel: String,
    val isShowTppPopout: Boolean,
    val tppJumpUrl: String,
    val tppPicUrl: String
)
