/*
 * Records a socket command. tm defaults to creation time and tmDelta to 0 unless the caller passes
 * them.
 */
package com.pelrito.meet.utils.logger

import androidx.annotation.Keep

@Keep
class SocketEvent(
    var cmdId: String,
    var cmdName: String,
    var channelName: String,
    var tm: Long = System.currentTimeMillis(),
    var tmDelta: Long = 0
)
