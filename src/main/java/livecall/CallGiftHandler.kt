/*
 * Reads the response's data as a call room, either as the object itself or through a JSON round
 * trip. It then fills DorriDexManager's shared call state and posts the status poll on the
 * manager's main handler. Every failure path goes through fail, which cancels the pending timeout
 * and resets the status.
 */
package livecall

import app.common.DisplayUtils
import app.common.ToastHelper
import app.dorridex.DorriDexManager
import app.json.GsonHolder
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.LiveDorriDexRoom
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.network.BaseResponse

/**
 * The answer to asking a broadcaster for a gift call. Accepted: the room becomes the current call
 * item, the call's channel is kept and DorriDexManager starts polling the call status (status 2,
 * waiting). Refused or failed: the 30 s request timeout is removed and the call state goes back
 * to 0, so a new request can be made.
 */
class CallGiftHandler(private val roomInfo: SearchLiveRoomItem) : BaseResponseHandler<BaseResponse<*>>() {

    override fun onResponse(t: BaseResponse<*>?) {
        val data = t?.data
        // The data may already be a LiveDorriDexRoom; otherwise it is written to JSON and read
        // back as one, which converts a generic map. Null data gives a null room.
        val room = data as? LiveDorriDexRoom
            ?: data?.let { GsonHolder.gson.fromJson(GsonHolder.gson.toJson(it), LiveDorriDexRoom::class.java) }
        val channelName = room?.channelName
        // Both the success check and a non-empty channel name are needed. A successful response
        // without a channel counts as a failure.
        if (!DisplayUtils.isSuccess(t) || channelName.isNullOrEmpty()) {
            fail(t?.msg)
            return
        }
        // The state is filled before the poll is posted, so the first poll already sees this call.
        DorriDexManager.currentItem = roomInfo
        DorriDexManager.channelName = channelName
        // The retry count restarts at 0 for each new call.
        DorriDexManager.retryCount = 0
        // The finished flag is cleared so this call's polling isn't treated as already over.
        DorriDexManager.callFinished.set(false)
        DorriDexManager.callStatus = 2
        // The poll task is lazy, so each post uses the same Runnable, which can later be removed
        // by identity.
        DorriDexManager.mainHandler.post(DorriDexManager.statusPollTask.value)
    }

    /**
     * Network errors take the same reset path as refusals.
     */
    override fun onError(t: Throwable) = fail(t.message)

    private fun fail(message: String?) {
        // Lazy gives the same Runnable that was posted, so removeCallbacks can find it.
        DorriDexManager.mainHandler.removeCallbacks(DorriDexManager.callTimeoutTask.value)
        DorriDexManager.callStatus = 0
        // Without a server message the toast shows "Error".
        ToastHelper.show(message ?: "Error")
    }
}
