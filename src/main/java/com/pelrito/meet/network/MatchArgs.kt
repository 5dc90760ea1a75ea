/*
 * Request number, power switch defaulting to 0, and gender defaulting to null.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class MatchArgs(var requestNo:String? = "",
                var powerSwitch: Int? = 0,
                var gender: Int? = null){
}
