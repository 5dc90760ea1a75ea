/*
 * Runnable posted by the live room's call pendant. Kind 1 publishes a charge chat message built
 * from the broadcaster's unit price and the room's channel id; other kinds do nothing.
 */
package app.live

import app.download.LiveChatMessageFactory
import app.liveroom.LiveRoomPresenter

/**
 * Posted by the live room's call pendant (MultiEventConsumer). Kind 1: once a call is placed from
 * the room, the chat shows the charge message with the broadcaster's unit price, as the game room
 * does (RunnableTask kind 4).
 */
class PendantTask(private val presenter: LiveRoomPresenter, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                // Only when the broadcaster is known, since its unit price is what the message carries.
                val broadcaster = presenter.broadcasterUser ?: return
                // Published on the shared LiveRoomEvents stream, so whatever listens to
                // chatMessageEvent shows it; no view is touched here.
                LiveRoomEvents.chatMessageEvent.accept(
                    LiveChatMessageFactory.createChargeMessage(broadcaster.unitPrice, presenter.roomInfo.channelId)
                )
            }
        }
    }
}
