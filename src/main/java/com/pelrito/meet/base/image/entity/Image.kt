/*
 * Serializable image reference: a url plus height and width, which default to 0; the fixed
 * serialVersionUID keeps the stream version stable.
 */
package com.pelrito.meet.base.image.entity

import java.io.Serializable
import androidx.annotation.Keep

@Keep
data class Image(
    var url: String,
    var height: Int = 0,
    var width: Int = 0,
) : Serializable {
    companion object {
        @Suppress("ConstPropertyName")
        private const val serialVersionUID: Long = 3243727468044458073
    }
}
