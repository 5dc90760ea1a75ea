/*
 * Handles the reply to the RTC token request made by LiveStreamLayer.enterStream. A code of 0
 * sends the room id and token to the layer's video preview through upload. Any other code, or a
 * thrown error, is logged to LiveRoomOpenLogHelper together with the "get_token" step name.
 */
package live.stream

import app.common.LogBuffer
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.GetRtcTokenResp
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper
import com.pelrito.meet.network.BaseResponse

class JoinRoomCallback(val streamLayer: LiveStreamLayer) : BaseResponseHandler<Any?>() {

    override fun onError(t: Throwable) {
        super.onError(t)
        LogBuffer.instance.logInfo("User pattern", "join live room error")
        LiveRoomOpenLogHelper.logError(-100,"请求Rtc token ${t.message}","get_token")
    }

    override fun onResponse(baseResponse:  Any?) {
        val response = baseResponse as BaseResponse<GetRtcTokenResp>?
        super.onResponse(response)
        LogBuffer.instance.logInfo("User pattern", "join live room callback")
        // channelReadyTime is set for every reply that reaches this method, before the code is
        // checked, so failed codes stamp it too.
        LiveRoomOpenLogHelper.channelReadyTime=System.currentTimeMillis()
        response?.let {
            if (it.code==0){
                LiveRoomOpenLogHelper.networkStartTime=System.currentTimeMillis()
                // The !! on data and token throws when a code-0 reply lacks them. When
                // videoPreview is null, nothing is uploaded.
                streamLayer.videoPreview?.upload(streamLayer.roomId,it.data!!.token!!)
            }else{
                LiveRoomOpenLogHelper.logError(it.code,it.msg,"get_token")
            }
        }
    }
}
