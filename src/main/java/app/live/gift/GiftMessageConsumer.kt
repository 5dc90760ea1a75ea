/*
 * Feeds each gift message from the game room's stream into the controller's barrage queue.
 */
package app.live.gift

import app.live.room.LuckyResultController
import com.pelrito.meet.biz.live.LiveRoomGiftMsgPkg
import io.reactivex.functions.Consumer

/** The game room's gift messages: each plays as a combo in the room's barrage. */
class GiftMessageConsumer(private val controller: LuckyResultController) : Consumer<LiveRoomGiftMsgPkg> {
    override fun accept(pkg: LiveRoomGiftMsgPkg) {
        // Messages that arrive while the controller has no barrage container are dropped, not
        // kept.
        controller.barrageContainer?.enqueue(pkg)
    }
}
