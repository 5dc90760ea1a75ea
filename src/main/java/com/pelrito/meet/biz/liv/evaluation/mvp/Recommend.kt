/*
 * Describes a recommended broadcaster; avatar is declared outside the constructor, so equals,
 * hashCode and copy ignore it.
 */
package com.pelrito.meet.biz.liv.evaluation.mvp

import androidx.annotation.Keep

@Keep
data class Recommend(
    var broadcasterId: String,
    var broadcasterName: String,
    var avatarMapPath: String? = "",
    var gender: Int,
    var unitPrice: Int
){
    var avatar = ""
}
