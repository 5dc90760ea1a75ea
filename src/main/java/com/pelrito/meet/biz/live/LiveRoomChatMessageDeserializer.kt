/*
 * Reads the integer messageType of a live-room chat message and then parses the whole JSON again
 * with the shared default Gson, picking the generic message type from that value.
 */
package com.pelrito.meet.biz.live

import app.json.GsonHolder
import app.live.ChatMessageExtraTypeToken
import app.live.DorriDexMessageTypeToken
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class LiveRoomChatMessageDeserializer : JsonDeserializer<LiveRoomChatMessage<*>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LiveRoomChatMessage<*> {
        // Throws when the element is not an object or messageType is missing or not a number.
        val messageType = json.asJsonObject["messageType"].asInt
        // 103 selects the ChatMessageExtraTypeToken type, and every other value falls through to
        // the DorriDex type.
        if (messageType == 103) {
            // The passed context is not used: the element is turned back into a string and parsed
            // from scratch.
            return GsonHolder.defaultGson.fromJson<LiveRoomChatMessage<*>>(
                json.toString(),
                ChatMessageExtraTypeToken().type
            )
        } else {
            return GsonHolder.defaultGson.fromJson<LiveRoomChatMessage<*>>(
                json.toString(),
                DorriDexMessageTypeToken().type
            )
        }
    }
}
