package app.live

import app.call.state.WelroRoController
import kotlin.jvm.internal.Lambda
import com.pelrito.meet.biz.liv.model.VideoCall

/**
 * Stateless, so one shared instance serves every caller.
 */
class VideoCallClosedHandler : Lambda<Unit>(1), (VideoCall) -> Unit {
    companion object {
        @JvmField
        val INSTANCE = VideoCallClosedHandler()
    }

    /**
     * The dialog's pick-up: the call itself is ignored; the pending call of the float is picked up.
     */
    override fun invoke(it: VideoCall) {
        WelroRoController.pickupVideoCall()
    }
}
