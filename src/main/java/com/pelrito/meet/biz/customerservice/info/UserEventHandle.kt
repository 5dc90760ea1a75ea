/*
 * Carries a single content string for a user event.
 */
package com.pelrito.meet.biz.customerservice.info

import androidx.annotation.Keep

@Keep
data class UserEventHandle(
    val content: String
)
