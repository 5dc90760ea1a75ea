package liveroom

import com.pelrito.meet.biz.liv.model.VideoCall
import app.call.state.WelroRoController

/**
 * Handler for a [VideoCall] that hides the call float window.
 */
object VideoCallCloseHandler : Function1<VideoCall, Unit> {
    /**
     * The dialog's hang-up: the float's pending call is hung up (hangupVideoCall's defaults).
     */
    override fun invoke(videoCall: VideoCall) {
        WelroRoController.hangupVideoCall()
    }
}
