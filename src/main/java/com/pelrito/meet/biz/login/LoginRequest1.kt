/*
 * Carries mobile, password and country code, each defaulting to empty.
 */
package com.pelrito.meet.biz.login

import androidx.annotation.Keep

@Keep
data class LoginRequest1(var mobile: String? = "", var password: String? = "", var countryCode: String? = "")
