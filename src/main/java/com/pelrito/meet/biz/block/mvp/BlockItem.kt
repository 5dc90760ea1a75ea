/*
 * Mutable profile fields for one blocked user, each defaulting to empty or zero, kept by @Keep.
 */
package com.pelrito.meet.biz.block.mvp

import androidx.annotation.Keep

@Keep
class BlockItem {
    var avatar: String = ""
    var age: Int = 0
    var nickName: String = ""
    var broadcasterId: String = ""
    var registerCountry :String = ""
    var gender :Int = 0
}
