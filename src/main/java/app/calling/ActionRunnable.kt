/*
 * Runs one deferred screen action picked by kind, after casting the target to the type that kind
 * expects. The actions are: stopping the shared sound player, putting an upload view into its
 * upload_before state, or ending a chat call and closing its activity.
 */
package app.calling

import app.account.util.EventStreams
import app.common.SoundPlayer
import app.talromex.state.OnCallChatFragment
import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadCallback

// Runnable shared by several screens; kind selects which action runs on the target.
class ActionRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                target as CallingPresenter
                SoundPlayer.InstanceHolder.instance.stop()
            }
            1 -> {
                val callback = target as VideoUploadCallback
                callback.videoView.showState("upload_before", null)
            }
            else -> {
                // Every kind other than 0 and 1, negative values included, lands here and needs an
                // OnCallChatFragment target, or the cast throws.
                val fragment = target as OnCallChatFragment
                SoundPlayer.InstanceHolder.instance.stop()
                EventStreams.callFinishedEvent.accept(true)
                fragment.mActivity.finish()
            }
        }
    }
}
