/*
 * Parses channelName, payUserId and estimateTime from JSON; an absent key gives the empty string
 * or 0L, while a present value that getLong cannot convert throws JSONException.
 */
package com.pelrito.meet.biz.liv.model

import org.json.JSONObject
import androidx.annotation.Keep

@Keep
class EstimateTimeUp {

  var channelName:String? = ""
  var payUserId:String? = ""
  var estimateTime:Long? = 0L

  constructor(json:JSONObject){
    channelName = if (json.has("channelName")) json.getString("channelName") else ""
    payUserId = if (json.has("payUserId")) json!!.getString("payUserId") else ""
    estimateTime = if (json.has("estimateTime")) json!!.getLong("estimateTime") else 0L
  }

}
