/*
 * Receives the reply to a gift batch sent from an ask message. It turns each lucky win in the
 * reply into a LuckyInfo event and logs the send result to LiveLogServer.
 */
package app.live.askgift

import com.pelrito.meet.biz.live.LuckyWin
import com.pelrito.meet.biz.live.SendGiftResp
import com.pelrito.meet.biz.live.logger.AskResultEventData
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.network.BaseResponse
import app.common.LogBuffer.Logger2
import app.live.LiveRoomEvents
import lucky.LuckyInfo
import app.network2.BaseResponseHandler

class AskGiftResponseCallback(val holder: AskMessageViewHolder):BaseResponseHandler<Any?>(){

    private val TAG = "AskMessageItemHolder"
    override fun onError(t: Throwable) {
        super.onError(t)
        Logger2.Holder.instance.logDebug(TAG, "$TAG=${t.message}")
        // Network or handler errors count as a defeat.
        AskMessageViewHolder.logDefeat()
    }

    override fun onResponse(resp: Any?) {
        val response = resp as BaseResponse<*>?
        super.onResponse(resp)
        Logger2.Holder.instance.logDebug(TAG, "$TAG=${(response?.data as List<SendGiftResp>?)?.toString()}")
        // The response code is not checked: any non-null data list, even an empty one, is logged
        // as success.
        val list = response?.data as List<SendGiftResp>?
        var handled = false
        list?.let {
            for (resp: SendGiftResp in it) {
                // Gifts with a null win list publish nothing.
                if (resp.luckWinList != null) {
                    if (resp.luckWinList!!.isEmpty()) {
                        // An empty win list skips only this gift; later gifts still publish their
                        // wins.
                        continue
                    }
                    for (winDetail: LuckyWin in resp.luckWinList!!) {
                        val luckyInfo = LuckyInfo()
                        // Each win event carries the gift's combo id and channel, so one gift with
                        // two wins yields two events sharing those values.
                        luckyInfo.detail = resp.comboId
                        luckyInfo.win = winDetail
                        luckyInfo.label = resp.channelId
                        LiveRoomEvents.luckyGiftEvent.accept(luckyInfo)
                    }
                }
            }
            LiveLogServer.instance.log(LiveLogEvent.PublicScreenSendGift, AskResultEventData("success"))
            handled = true
        }
        // Only a null response or null data reaches this defeat log.
        if (!handled) {
            AskMessageViewHolder.Companion.logDefeat()
        }
    }
}
