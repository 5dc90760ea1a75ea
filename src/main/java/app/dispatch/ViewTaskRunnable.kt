package app.dispatch

import android.view.View
import app.image.ImageLoaderKt
import app.videochat2.VideoChatPresenter
import com.appsflyer.internal.AFc1wSDK
import com.facebook.bolts.CancellationTokenSource
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper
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
            1 -> AFc1wSDK.b(target as AFc1wSDK)
            2 -> CancellationTokenSource.e(target as CancellationTokenSource)
            3 -> (target as HlsSampleStreamWrapper.Callback).onPrepared()
            // Passes 4 through to showControls.
            4 -> (target as VideoChatPresenter).showControls(4)
            5 -> {
                val cb = target as PhotoUploadCallback
                // Puts the view into the "upload_before" status with no extra data.
                cb.view.updateStatus("upload_before", null)
                val listener = cb.view.listener
            }
            else -> {
                val activity = target as DecoratorActivity
                // Reading the lazy value creates the view on first access.
                val groupPlay = activity.groupPlayLazy.value as View
                ImageLoaderKt.setVisible(groupPlay, false)
                (activity.groupPlayLazy.value as View).visibility
            }
        }
    }
}
