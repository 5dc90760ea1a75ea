/*
 * Handles the result of a pending-gift check. It reads the response data as a list of SendGiftResp
 * and publishes one LuckyInfo for each entry in each item's luckWinList on
 * LiveRoomEvents.luckyGiftEvent. Errors are only logged.
 */
package app.changeroom

import com.pelrito.meet.biz.live.SendGiftResp
import com.pelrito.meet.network.BaseResponse
import app.common.LogBuffer
import app.live.LiveRoomEvents
import lucky.LuckyInfo
import app.network2.BaseResponseHandler

/**
 * 礼物具体检查结果
 */
class PendingGiftCallback : BaseResponseHandler<Any?>() {
    override fun onError(t: Throwable) {
        super.onError(t)
        LogBuffer.Holder.instance.logDebug("delayCheckPendingGift","delayCheckPendingGift=${t.message}")
    }

    /**
     * A non-null result that is not a BaseResponse makes the cast throw. The list cast is
     * unchecked, so element types are checked only when items are used.
     */
    override fun onResponse(result: Any?) {
        super.onResponse(result)
        (result as BaseResponse<*>?)?.let {
            (it.data as List<SendGiftResp>?)?.let { data ->
                LogBuffer.Holder.instance.logDebug("delayCheckPendingGift","delayCheckPendingGift=${(it.data as List<*>?)?.toString()}")
                data.forEach {
                    if (it.luckWinList != null) {
                        if (it.luckWinList!!.isEmpty()) {
                            // An empty win list skips only this item, so items after it still publish
                            // their wins.
                            return@forEach
                        }
                        val iterator = it.luckWinList!!.iterator()
                        while (iterator.hasNext()) {
                            val w = iterator.next()
                            // Items with a null luckWinList publish nothing; a fresh LuckyInfo is
                            // built for each win, so no two events share an object.
                            var luckyInfo = LuckyInfo()
                            luckyInfo.detail = it.comboId
                            luckyInfo.win = w
                            luckyInfo.label = it.channelId
                            LiveRoomEvents.luckyGiftEvent.accept(luckyInfo)
                        }
                    }
                }
            }
        }
    }

}
