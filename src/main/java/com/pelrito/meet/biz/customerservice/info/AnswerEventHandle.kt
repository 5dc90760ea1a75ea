/*
 * Holds one handle type paired with a match string.
 */
package com.pelrito.meet.biz.customerservice.info

import androidx.annotation.Keep

@Keep
data class AnswerEventHandle(
    val handleType: Int,
    val matchStr: String,
)
