/*
 * Handles the reply to a gift call start request. A non-empty string payload becomes the channel
 * name, the manager's flags and counter are reset, and the first status poll is posted 1500 ms
 * later. Any other reply ends the call with -1 on insufficient balance, or with -2 and a toast,
 * and callStatus drops to 0.
 */
package app.dorridex

import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import app.live.recharge.DiamondAccountRepository
import strings.StringResources
import app.common.DisplayUtils
import app.common.ToastHelper

class StartCallCallback(val item: SearchLiveRoomItem): BaseResponseHandler<BaseResponse<*>>() {
    override fun onResponse(response: BaseResponse<*>?) {
        val data = response?.data as String?
        if (DisplayUtils.isSuccess(response) && !data.isNullOrEmpty()) {
            DorriDexManager.callStatus = 2
            DorriDexManager.currentItem = item
            DorriDexManager.channelName = data
            DorriDexManager.retryCount = 0
            DorriDexManager.notifyPending.set(false)
            DorriDexManager.callFinished.set(false)
            DorriDexManager.animationEnded.set(false)
            DorriDexManager.infoReady.set(false)
            DorriDexManager.mainHandler.postDelayed(DorriDexManager.statusPollTask.value, 1500L)
            DiamondAccountRepository.fetchDiamondAccount()
        } else {
            // This branch sends -1 on callEvents instead of the -2 used for other failed replies.
            if (DisplayUtils.isInsufficientBalance(response)) {
                DorriDexManager.finishCall(-1)
            } else {
                // 2600001: the anchor is busy
                val isAnchorBusy = response?.code == 2600001
                val errorMsg = if (isAnchorBusy) StringResources.getString("call_gift_error_anchor_busy") else StringResources.getString("error")
                DorriDexManager.finishCall(-2)
                ToastHelper.show(errorMsg)
            }
            DorriDexManager.callStatus = 0
        }
    }

    override fun onError(t: Throwable) {
        // Network errors end with -2 and the generic error toast, the same as a failed reply
        // without a recognised code.
        DorriDexManager.finishCall(-2)
        DorriDexManager.callStatus = 0
        ToastHelper.show(StringResources.getString("error"))
    }
}
