/*
 * Describes one video call: its channel, both user ids, RTC token, the peer's profile, pricing and
 * free-call flags. The JSON constructor fills every field except mode and isFastMatchFree from
 * keys of the same name, and the copy constructor duplicates an existing instance field by field.
 * Both run after the property initializers, so an initializer survives only where the constructor
 * body leaves that field alone.
 */
package com.pelrito.meet.biz.liv.model

import org.json.JSONObject
import androidx.annotation.Keep

@Keep
class VideoCall {

  var channelName: String? = ""
  var fromUserId: String? = ""
  var toUserId: String? = ""
  var rtcToken: String? = ""
  var clientSessionId: String? = ""
  var videoFileUrl: String? = ""
  var videoPlayMode: String? = ""
  var age: Int? = 0
  var gender: Int? = 0
  var userType: Int? = 1
  var country: String? = ""
  var nickname: String? = ""
  var avatar: String? = ""
  var avatarThumbUrl: String? = ""
  var broadcasterCallDesc: String? = null
  var broadcasterCallDescColourCode: String? = null
  var broadcasterUnitPrice: String? = null
  var uiTips: String? = null
  var isFriend: Boolean? = false
  var isVip: Boolean? = false
  var isFree: Boolean? = false
  var level: Int = 0
  var chooseVideoSdk: Int? = 1
  /**
   * Set by neither constructor, so every new instance starts at 1.
   */
  var mode: Int = 1
  var callFreeSeconds: Int? = 0
  var unitPrice: Int? = null
  /**
   * Not read from JSON, so a parsed call is always false here; the copy constructor does carry it
   * over.
   */
  var isFastMatchFree: Boolean = false

  var reason: Int? = null

  /**
   * A key that is present but cannot be converted, such as "age": "x", makes getInt or getBoolean
   * throw JSONException and aborts construction.
   */
  constructor(json: JSONObject) {
    channelName = if (json!!.has("channelName")) json!!.getString("channelName") else ""
    fromUserId = if (json!!.has("fromUserId")) json!!.getString("fromUserId") else ""
    toUserId = if (json!!.has("toUserId")) json!!.getString("toUserId") else ""
    rtcToken = if (json!!.has("rtcToken")) json!!.getString("rtcToken") else ""
    clientSessionId = if (json!!.has("clientSessionId")) json!!.getString("clientSessionId") else ""
    videoFileUrl = if (json!!.has("videoFileUrl")) json!!.getString("videoFileUrl") else ""
    videoPlayMode = if (json!!.has("videoPlayMode")) json!!.getString("videoPlayMode") else ""
    unitPrice = if (json!!.has("unitPrice")) json!!.getInt("unitPrice") else null
    // An absent age, gender or userType becomes null, overriding the 0, 0 and 1 initializers.
    age = if (json!!.has("age")) json!!.getInt("age") else null
    gender = if (json!!.has("gender")) json!!.getInt("gender") else null
    userType = if (json!!.has("userType")) json!!.getInt("userType") else null
    country = if (json!!.has("country")) json!!.getString("country") else ""
    nickname = if (json!!.has("nickname")) json!!.getString("nickname") else ""
    avatar = if (json!!.has("avatar")) json!!.getString("avatar") else ""
    avatarThumbUrl = if (json!!.has("avatarThumbUrl")) json!!.getString("avatarThumbUrl") else ""
    // These three fields and uiTips become the empty string when absent, not their null
    // initializer.
    broadcasterCallDesc =
      if (json!!.has("broadcasterCallDesc")) json!!.getString("broadcasterCallDesc") else ""
    broadcasterCallDescColourCode =
      if (json!!.has("broadcasterCallDescColourCode")) json!!.getString("broadcasterCallDescColourCode") else ""
    broadcasterUnitPrice =
      if (json!!.has("broadcasterUnitPrice")) json!!.getString("broadcasterUnitPrice") else ""
    uiTips = if (json!!.has("uiTips")) json!!.getString("uiTips") else ""
    // isFriend and isVip fall back to null, whereas isFree falls back to false.
    isFriend = if (json!!.has("isFriend")) json!!.getBoolean("isFriend") else null
    isVip = if (json!!.has("isVip")) json!!.getBoolean("isVip") else null
    isFree = if (json!!.has("isFree")) json!!.getBoolean("isFree") else false
    level = if (json!!.has("level")) json!!.getInt("level") else 0
    chooseVideoSdk =
      if (json!!.has("chooseVideoSdk")) json!!.getInt("chooseVideoSdk") else 1
    callFreeSeconds =
      if (json!!.has("callFreeSeconds")) json!!.getInt("callFreeSeconds") else 0

    // only the values 1..7 are taken over, anything else falls back to 1
    val vReason = if (json.has("reason")) json.get("reason") else 1;
    // vReason is an Any compared by equals with Int literals, so "reason": 3 gives 3, but a string
    // "3" or a 9 gives 1; an absent key also gives 1.
    reason = if (vReason == 1) { 1
    } else if (vReason == 2) { 2
    } else if (vReason == 3) { 3
    } else if (vReason == 4) { 4
    } else if (vReason == 5) { 5
    } else if (vReason == 6) { 6
    } else if (vReason == 7) { 7
    } else 1

  }

  /**
   * Copy constructor. mode is not copied, so the copy has 1 for it.
   */
  constructor(videoCall: VideoCall) {
    // Each remaining field is assigned straight from the source, nulls included, without
    // re-applying the JSON defaults.
    channelName = videoCall.channelName
    fromUserId = videoCall.fromUserId
    toUserId = videoCall.toUserId
    rtcToken = videoCall.rtcToken
    clientSessionId = videoCall.clientSessionId
    videoFileUrl = videoCall.videoFileUrl
    videoPlayMode = videoCall.videoPlayMode
    unitPrice = videoCall.unitPrice
    age = videoCall.age
    gender = videoCall.gender
    userType = videoCall.userType
    country = videoCall.country
    nickname = videoCall.nickname
    avatar = videoCall.avatar
    avatarThumbUrl = videoCall.avatarThumbUrl
    broadcasterCallDesc = videoCall.broadcasterCallDesc
    broadcasterCallDescColourCode = videoCall.broadcasterCallDescColourCode
    broadcasterUnitPrice = videoCall.broadcasterUnitPrice
    uiTips = videoCall.uiTips
    isFriend = videoCall.isFriend
    isVip = videoCall.isVip
    isFree = videoCall.isFree
    level = videoCall.level
    chooseVideoSdk = videoCall.chooseVideoSdk
    callFreeSeconds = videoCall.callFreeSeconds
    reason = videoCall.reason
    isFastMatchFree = videoCall.isFastMatchFree
  }
}
