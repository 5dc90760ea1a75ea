package app.dispatch

import android.view.View
import app.image.setVisibleOrGone
import com.facebook.bolts.CancellationTokenSource
import com.lorsavio.meet.R
import com.pelrito.meet.biz.liv.usercenter.profile.widget.PhotoUploadCallback
import com.pelrito.meet.biz.live.decorator.dress.DecoratorActivity
import java.util.Collections

/**
 * Runs one of several view-related tasks chosen by kind; kinds above 5 all take the decorator
 * branch.
 */
class ViewTaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as EmptyTask
                Collections.emptyList<Any>()
                // Kind 0 always ends in a NullPointerException.
                throw NullPointerException()
            }
            // Kinds 1, 3 and 4 named library internals that no public member reaches (AppsFlyer's
            // AFc1wSDK, ExoPlayer's package-private HlsSampleStreamWrapper.Callback) and a
            // VideoChatPresenter.showControls that no file has; nothing in the app posts them.
            1, 3, 4 -> throw UnsupportedOperationException("ViewTaskRunnable kind $kind")
            // The scheduled cancellation of a bolts token source.
            2 -> (target as CancellationTokenSource).cancel()
            5 -> {
                val cb = target as PhotoUploadCallback
                // Puts the view into the "upload_before" status with no extra data.
                cb.photoView.showUploadState("upload_before", null)
                val listener = cb.photoView.listener
            }
            else -> {
                val activity = target as DecoratorActivity
                // The activity's play group (its lazy groupSvgaPlay is the same view).
                val groupPlay = activity.findViewById<View>(R.id.group_svga_play)
                groupPlay.setVisibleOrGone(false)
                groupPlay.visibility
            }
        }
    }
}
