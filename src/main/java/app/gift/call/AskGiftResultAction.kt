/*
 * Handles the result of an ask-gift request for a call panel. On success it refetches the
 * channel's info through LiveApi and clears the pending gift and its start time in the panel's
 * view model. On failure it stores the gift and the current elapsed-realtime clock, then posts the
 * panel's timeout runnable one second later.
 */
package app.gift.call

import android.os.SystemClock
import app.dorridex.LiveRoomResponseCallback
import app.live.LiveApi
import com.pelrito.meet.biz.live.LiveOnAskGiftMessagePkg

class AskGiftResultAction(
    private val panel: DorriDexTopBarPanel,
    private val askGift: LiveOnAskGiftMessagePkg
) : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            LiveApi.fetchInfo(
                panel.callViewModel.channelName,
                LiveRoomResponseCallback(panel.callViewModel)
            )

            // 重置状态
            panel.callViewModel.apply {
                startTime = 0
                askGiftMessage = null
            }
        } else {
            // 记录待处理的礼物及开始时间
            panel.callViewModel.apply {
                askGiftMessage = askGift
                // elapsedRealtime is monotonic, so wall-clock changes do not shift the stored
                // start.
                startTime = SystemClock.elapsedRealtime()
            }
            // 1 秒后执行 timeoutRunnable
            panel.getHandler().postDelayed(panel.getTimeoutRunnable(), 1000L)
        }
    }
}
