/*
 * Describes one reward decorator item; the name stays a raw Gson JsonObject, so callers read
 * fields from it themselves.
 */
package com.pelrito.meet.biz.live

import com.google.gson.JsonObject
import androidx.annotation.Keep

@Keep
data class ExistingUserRewardDecorator(
    var code: String,
    var decoratorType: Int,
    var diamond: Int,
    var id: Int,
    var name: JsonObject,
    var sourceUrl: String,
    var thumbnailUrl: String,
    var shelfLife: Int
) {
    /**
     * Known decoratorType values; any other number has no constant here.
     */
    companion object {
        const val TYPE_AVATAR_PENDANT = 1

        const val TYPE_SPEECH_BUBBLE = 2

        const val TYPE_APPROACH_EFFECT = 3
    }
}
