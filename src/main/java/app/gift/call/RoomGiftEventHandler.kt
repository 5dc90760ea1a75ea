/*
 * Fetches the gift call's room again when a non-empty gift message arrives.
 * LiveRoomResponseCallback, bound to the call's shared view model, receives the result.
 */
package app.gift.call

import app.dorridex.LiveRoomResponseCallback
import app.live.LiveApi
import com.pelrito.meet.biz.live.LiveRoomGiftMsgPkg
import io.reactivex.functions.Consumer

/**
 * A gift was sent in the gift call's room (kind 2): the room is fetched again, so the top bar's
 * charm value (the call credit) shows the new amount.
 */
class RoomGiftEventHandler(private val panel: DorriDexTopBarPanel, private val kind: Int) :
    Consumer<LiveRoomGiftMsgPkg> {

    override fun accept(message: LiveRoomGiftMsgPkg) {
        // Empty or null gift messages trigger no fetch.
        if (message.message.isNullOrEmpty()) return
        // Without a channel name there is no room to ask for, so nothing is fetched.
        val channelName = panel.callViewModel.channelName ?: return
        LiveApi.fetchInfo(channelName, LiveRoomResponseCallback(panel.callViewModel))
    }
}
