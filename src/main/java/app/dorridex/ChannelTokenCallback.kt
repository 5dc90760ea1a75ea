/*
 * Handles the RTC token reply for one channel. A non-empty token on success is stored and marks
 * the info side ready; any failure or error hands the channel back to the manager's delayed retry.
 */
package app.dorridex

import com.pelrito.meet.biz.live.GetRtcTokenResp
import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import app.common.DisplayUtils

class ChannelTokenCallback(val channelName: String): BaseResponseHandler<BaseResponse<*>>() {
    override fun onResponse(response: BaseResponse<*>?) {
        // Replies that arrive after the call has left status 3 are dropped.
        if (DorriDexManager.callStatus != 3) return
        val token = (response?.data as GetRtcTokenResp?)?.token
        if (DisplayUtils.isSuccess(response) && !token.isNullOrEmpty()) {
            DorriDexManager.rtcToken = token
            DorriDexManager.infoReady.set(true)
            DorriDexManager.checkReady()
        } else {
            DorriDexManager.retryFetchToken(channelName)
        }
    }

    override fun onError(t: Throwable) {
        DorriDexManager.retryFetchToken(channelName)
    }
}
