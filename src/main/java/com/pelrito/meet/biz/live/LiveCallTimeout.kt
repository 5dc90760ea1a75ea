/*
 * Parses a JSON call-timeout payload into fields, using an empty string or zero for each missing
 * key.
 */
package com.pelrito.meet.biz.live

import org.json.JSONException
import org.json.JSONObject
import androidx.annotation.Keep

@Keep
class LiveCallTimeout @Throws(JSONException::class) constructor(json: JSONObject) {

    var channelName: String? = ""
    var payUserId: String? = ""
    var estimateTime: Long = 0L
    var coinExchangeThreshold: Int = 0

    init {
        // has() covers only absent keys; a present value that cannot be converted makes the getter
        // throw JSONException, as the constructor declares.
        channelName = if (json.has("channelName")) json.getString("channelName") else ""
        payUserId = if (json.has("payUserId")) json.getString("payUserId") else ""
        estimateTime = if (json.has("estimateTime")) json.getLong("estimateTime") else 0L
        coinExchangeThreshold =
            if (json.has("coinExchangeThreshold")) json.getInt("coinExchangeThreshold") else 0
    }
}
