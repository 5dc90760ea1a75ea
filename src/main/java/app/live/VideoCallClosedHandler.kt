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
     * The closed call itself is ignored; any close dismisses the floating call view.
     */
    override fun invoke(it: VideoCall) {
        WelroRoController.dismiss()
    }
}
