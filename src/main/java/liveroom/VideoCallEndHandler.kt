package liveroom

import com.pelrito.meet.biz.liv.model.VideoCall
import app.call.state.WelroRoController

/**
 * Handler for a [VideoCall] that closes the call float controller.
 */
object VideoCallEndHandler : Function1<VideoCall, Unit> {
    /**
     * The video call argument is ignored; any call fully closes the float controller.
     */
    override fun invoke(videoCall: VideoCall) {
        WelroRoController.close()
    }
}
