/*
 * Pairs a content string with a list of FaqInfo entries.
 */
package com.pelrito.meet.biz.customerservice.info

import java.util.ArrayList

import androidx.annotation.Keep

/**
 * A plain class, so equality compares references, not fields.
 */
@Keep
class CsInfo(
    val content: String,
    val faqInfoList: ArrayList<FaqInfo>
)
