/*
 * Call event payload that adds a scenes string to CallEventLog's stream ids.
 */
package com.pelrito.meet.biz.live.logger

import androidx.annotation.Keep

@Keep
class CallScenesEventLog internal constructor(
    var scenes: String,
    streamId: String?,
    peerStreamId: String?
) : CallEventLog(streamId, peerStreamId)
