/*
 * Two nullable Boolean switches, both defaulting to false, kept by @Keep.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class SwitchNotDisturbArgs(
    var isSwitchNotDisturbCall: Boolean? = false,
    var isSwitchNotDisturbIm: Boolean? = false)
