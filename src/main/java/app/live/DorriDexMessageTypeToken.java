/*
 * Captures the type LiveRoomChatMessage<BaseLiveDorriDexMessageExtra> so Gson can deserialize it
 * at runtime.
 */
package app.live;

import com.google.gson.reflect.TypeToken;
import com.pelrito.meet.biz.live.BaseLiveDorriDexMessageExtra;
import com.pelrito.meet.biz.live.LiveRoomChatMessage;

public final class DorriDexMessageTypeToken extends TypeToken<LiveRoomChatMessage<BaseLiveDorriDexMessageExtra>> {
}
