/*
 * Captures the type LiveRoomChatMessage<LiveRoomChatMessageExtra> so Gson can deserialize it at
 * runtime.
 */
package app.live;

import com.google.gson.reflect.TypeToken;
import com.pelrito.meet.biz.live.LiveRoomChatMessage;
import com.pelrito.meet.biz.live.LiveRoomChatMessageExtra;

public final class ChatMessageExtraTypeToken extends TypeToken<LiveRoomChatMessage<LiveRoomChatMessageExtra>> {
}
