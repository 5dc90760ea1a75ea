/*
 * Pairs a mobile number with whether it already exists; both non-null.
 */
package com.pelrito.meet.biz.login

import androidx.annotation.Keep

@Keep
data class MobileExist(var existed: Boolean, var mobile: String)
