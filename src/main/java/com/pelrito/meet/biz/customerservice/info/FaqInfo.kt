/*
 * Describes one FAQ entry with its question, URLs, flags and MessageAnswer.
 */
package com.pelrito.meet.biz.customerservice.info

import androidx.annotation.Keep

@Keep
data class FaqInfo(
    val code: Int,
    val handleType: Int,
    var imageUrl: String,
    val isViewExample: Boolean,
    val messageAnswer: MessageAnswer,
    val question: String,
    val toUrl: String,
    val type: Int
)
