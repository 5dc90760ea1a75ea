/*
 * Wraps a single FaqInfo as an answer payload.
 */
package com.pelrito.meet.biz.customerservice.info

import androidx.annotation.Keep

@Keep
data class AnswerInfo(
    val faqInfo: FaqInfo
)
