/*
 * One consumer class serves several RxJava streams. The kind fixed at construction picks the
 * controller action for every value, and each value is cast to the type that action takes.
 */
package app.live.room

import com.pelrito.meet.biz.live.LiveRoomChatMessagePkg
import com.pelrito.meet.biz.live.popup.combo.ComboEvent
import io.reactivex.functions.Consumer
import lucky.LuckyInfo

/**
 * The game room's event handlers, by kind: 1 a lucky result, 2 chat messages for the message
 * list, 3 a gift message (its animation takes no queue here), any other a combo for the barrage.
 */
class RoomEventConsumer(private val controller: LuckyResultController, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            // A value of another type than the kind expects makes the cast throw
            // ClassCastException inside the stream.
            1 -> controller.showLuckyResult(value as LuckyInfo)
            2 -> controller.clickDelegate.addObjects(value as LiveRoomChatMessagePkg)
            3 -> {
            }
            else -> controller.barrageContainer?.onComboJoin(value as ComboEvent)
        }
    }
}
