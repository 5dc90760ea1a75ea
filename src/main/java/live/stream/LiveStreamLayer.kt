/*
 * Starts the live room after permissions are granted. The base class calls enterStream, which
 * starts the preview, stamps the page start time and requests an RTC token; JoinRoomCallback
 * handles that reply.
 */
package live.stream

import androidx.fragment.app.FragmentActivity
import app.live.LiveApi
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper

class LiveStreamLayer(activity: FragmentActivity):StreamLayerBase(activity){

     var roomId="live_${12345678}"
    override fun enterStream() {
        super.enterStream()
        videoPreview?.startPreview()
        LiveRoomOpenLogHelper.pageStartTime=System.currentTimeMillis()
        LiveApi.fetchRtcToken(roomId, 1,JoinRoomCallback(this))
    }
}
