/*
 * Handles the server's answer to a gift send. Every outcome is reported under SendGiftTotal. On
 * success each luck win becomes a LuckyInfo published on luckyGiftEvent, and an OK trace log
 * carrying the server message is sent.
 */
package app.gift

import app.common.DisplayUtils
import app.common.LogBuffer
import app.live.LiveRoomEvents
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.SendGiftResp
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveTraceLog
import com.pelrito.meet.network.BaseResponse
import lucky.LuckyInfo

class SendGiftCallback : BaseResponseHandler<BaseResponse<List<SendGiftResp>>>() {
    override fun onError(t: Throwable) {
        super.onError(t)
        LogBuffer.Holder.instance.logDebug("delayCheckPendingGift", t.message)
        // The failure is reported with its throwable; no lucky event or trace log follows.
        DisplayUtils.reportResult(LiveLogEvent2.SendGiftTotal, Result.failure<Any>(t))
    }


    override fun onResponse(baseResponse: BaseResponse<List<SendGiftResp>>?) {
        super.onResponse(baseResponse)
        // Success is reported for any response, a null one included, before its contents are
        // checked.
        DisplayUtils.reportResult(LiveLogEvent2.SendGiftTotal, Result.success<Any?>(baseResponse))
        if (baseResponse != null) {
            val data = baseResponse.data
            if (data != null) {
                LogBuffer.Holder.instance.logDebug("delayCheckPendingGift", baseResponse.data?.toString())
                for (resp in data) {
                    // A null luckWinList is skipped the same way as an empty one.
                    if (resp.luckWinList != null) {
                        if (resp.luckWinList!!.isEmpty()) {
                            // An empty luckWinList skips only this response; later responses in
                            // the list still publish their wins.
                            continue
                        }
                        for (win in resp.luckWinList!!) {
                            // One event per win: a response with three wins publishes three
                            // LuckyInfo objects, all sharing that response's comboId as detail and
                            // channelId as label.
                            val reward: LuckyInfo = LuckyInfo()
                            reward.detail=(resp.comboId)
                            reward.win=(win)
                            reward.label=(resp.channelId)
                            LiveRoomEvents.luckyGiftEvent.accept(reward)
                        }
                    }
                }
                // The trace log is sent only when data is non-null; a null response or null data
                // produces only the report above.
                val type = LiveLogEvent2.SendGiftTotal
                val log = LiveTraceLog.LiveTraceLogFactory.createOkWithMsg(baseResponse.msg)
                LiveLogServer.instance.sendLog(
                    type.log_type,
                    type.subtype,
                    "event",
                    false,
                    log,
                    null,
                    type.event_type,
                    type.event_name
                )
            }
        }
    }
}
