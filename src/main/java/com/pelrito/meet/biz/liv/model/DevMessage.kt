/*
 * Holds one message parsed from JSON: content, timestamp, nickName and type each take their key's
 * value as a string, or the empty string when the key is absent.
 */
package com.pelrito.meet.biz.liv.model

import org.json.JSONObject
import androidx.annotation.Keep

@Keep
class DevMessage {
  var content:String? = ""
  var timestamp:String? = ""
  var nickName:String? = ""
  var type:String? = ""
  constructor(json: JSONObject){
    content = if (json.has("content")) json.getString("content") else ""
    timestamp = if (json.has("timestamp")) json.getString("timestamp") else ""
    nickName = if (json.has("nickName")) json.getString("nickName") else ""
    type = if (json.has("type")) json.getString("type") else ""
  }
}
