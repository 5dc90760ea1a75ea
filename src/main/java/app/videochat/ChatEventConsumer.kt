/*
 * Events are sorted by runtime type; anything neither a message nor a gift is ignored, and accept
 * runs on the stream's delivering thread.
 */
package app.videochat

import com.pelrito.meet.biz.gift.GiftReceive
import com.pelrito.meet.biz.liv.model.VideoChatMessage
import io.reactivex.functions.Consumer

/** Hands the chat events of the call (messages and gifts) to the presenter while the call runs. */
class ChatEventConsumer(private val presenter: VideoChatPresenter) : Consumer<Any> {
    override fun accept(event: Any) {
        when (event) {
            is VideoChatMessage -> presenter.onReceiveMessage(event)
            is GiftReceive -> presenter.onReceiveGift(event)
        }
    }
}
