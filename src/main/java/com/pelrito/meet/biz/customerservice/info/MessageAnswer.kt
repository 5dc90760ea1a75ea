/*
 * Holds answer content plus the AnswerEventHandle list attached to it.
 */
package com.pelrito.meet.biz.customerservice.info

import androidx.annotation.Keep

@Keep
data class MessageAnswer(
    val answerEventHandleList: List<AnswerEventHandle>,
    val content: String
)
