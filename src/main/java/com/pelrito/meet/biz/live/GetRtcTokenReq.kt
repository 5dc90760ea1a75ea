/*
 * Request body whose type defaults to TYPE_LIVE and whose channel id defaults to empty.
 */
package com.pelrito.meet.biz.live

import androidx.annotation.Keep

@Keep
class GetRtcTokenReq {

    companion object {
        const val TYPE_LIVE = 1
        const val TYPE_GIFT_CALL = 2
    }

    var type: Int = TYPE_LIVE
    var channelId: String = ""
}
