package com.pelrito.meet.biz.customerservice.info

import v6.Keep

/**
 * Pairs a handleType code with a matchStr; neither value is validated here.
 */
@Keep
data class AnswerEventHandle(
    val handleType: Int,
    val matchStr: String,
)
