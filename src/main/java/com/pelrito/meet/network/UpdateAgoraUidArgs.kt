/*
 * Holds one nullable agoraUid string, which starts empty rather than null.
 */
package com.pelrito.meet.network

import androidx.annotation.Keep

@Keep
class UpdateAgoraUidArgs(
    var agoraUid: String? = ""
)
