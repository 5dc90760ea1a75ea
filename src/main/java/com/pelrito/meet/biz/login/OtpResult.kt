/*
 * Holds one non-null code string; @Keep preserves it under shrinking.
 */
package com.pelrito.meet.biz.login

import androidx.annotation.Keep

@Keep
data class OtpResult(var code: String)
