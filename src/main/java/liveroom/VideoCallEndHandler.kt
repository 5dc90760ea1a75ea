package liveroom

import com.pelrito.meet.biz.liv.model.VideoCall
import app.call.state.WelroRoController

/**
 * Handler for a [VideoCall] that closes the call float controller.
 */
object VideoCallEndHandler : Function1<VideoCall, Unit> {
    /**
     * The dialog's pick-up: the video call argument is ignored; the float's pending call is picked up.
     */
    override fun invoke(videoCall: VideoCall) {
        WelroRoController.pickupVideoCall()
    }
}
