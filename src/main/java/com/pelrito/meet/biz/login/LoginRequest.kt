/*
 * Carries an OAuth type and token; @Keep preserves its members.
 */
package com.pelrito.meet.biz.login

import androidx.annotation.Keep

@Keep
data class LoginRequest(var oauthType: String? = "", var token: String? = "")
