/*
 * Reads freeTimes from JSON; optInt turns an absent or non-numeric value into 0.
 */
package com.pelrito.meet.biz.liv.model

import org.json.JSONObject
import androidx.annotation.Keep

@Keep
class FastMatchFreeTimes {
  var freeTimes: Int = 0
  constructor(json: JSONObject) {
    freeTimes =
      if (json.has("freeTimes")) json.optInt("freeTimes") else 0
  }
}
