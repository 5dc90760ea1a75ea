/*
 * Immutable data class with five non-null strings, so size, width and height are strings; equality
 * compares all five fields.
 */
package com.pelrito.meet.network.upload

import androidx.annotation.Keep

@Keep
data class OssUploadResult(
    val filename: String = "",
    val height: String = "",
    val mimeType: String = "",
    val size: String = "",
    val width: String = ""
)
