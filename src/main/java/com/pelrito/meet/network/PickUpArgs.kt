/*
 * Request number and channel name, both nullable strings defaulting to empty.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class PickUpArgs(var requestNo:String? = "",
    var channelName: String? ="")
