/*
 * Puts LiveRoomEvents.chatMessageEvent under a second name. The property is read once when the
 * object is first used, so both names refer to the same subject.
 */
package live

import app.live.LiveRoomEvents
import com.pelrito.meet.biz.live.LiveRoomChatMessagePkg
import relay.Subject

/** The live room's chat message stream under the name the gift sender uses: LiveRoomEvents.chatMessageEvent. */
object LiveMessageRelay {
    /**
     * JvmField makes it a static field for Java callers.
     */
    @JvmField
    val relay: Subject<LiveRoomChatMessagePkg> = LiveRoomEvents.chatMessageEvent
}
