/*
 * A shared function object, held in INSTANCE, that ignores the VideoCall it receives and calls
 * WelroRoController.hangupVideoCall().
 */
package app.live

import com.pelrito.meet.biz.liv.model.VideoCall
import app.call.state.WelroRoController
import kotlin.jvm.internal.Lambda

class VideoCallHandler : Lambda<Unit>(1), Function1<VideoCall, Unit> {
    override operator fun invoke(videoCall: VideoCall) {
        WelroRoController.hangupVideoCall()
    }

    companion object {
        @JvmField
        val INSTANCE = VideoCallHandler()
    }
}
