/*
 * Channel name and request number, nullable strings defaulting to empty.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class PopUpArgs(  var channelName: String? = "",var requestNo: String? = "")
