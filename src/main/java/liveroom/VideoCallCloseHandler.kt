package liveroom

import com.pelrito.meet.biz.liv.model.VideoCall
import app.call.state.WelroRoController

/**
 * Handler for a [VideoCall] that hides the call float window.
 */
object VideoCallCloseHandler : Function1<VideoCall, Unit> {
    /**
     * Only hides the float window with the same arguments as GiftDialogClickListener and does not
     * close the controller.
     */
    override fun invoke(videoCall: VideoCall) {
        WelroRoController.setVisible(false, 3)
    }
}
