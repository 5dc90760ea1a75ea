/*
 * Holds one chat line parsed from JSON: fromUserId, content and timestamp take their keys' string
 * values, or the empty string when a key is absent.
 */
package com.pelrito.meet.biz.liv.model

import org.json.JSONObject
import androidx.annotation.Keep

@Keep
class VideoChatMessage {

  var fromUserId:String? = ""
  var content:String? = ""
  var timestamp:String? = ""

  constructor(json:JSONObject){
    content = if (json!!.has("content")) json!!.getString("content") else ""
    fromUserId = if (json!!.has("fromUserId")) json!!.getString("fromUserId") else ""
    timestamp = if (json!!.has("timestamp")) json!!.getString("timestamp") else ""
  }

}
