package app.dispatch

import app.gift3.GiftSendPresenter
import com.google.android.exoplayer2.source.dash.DashMediaSource
import java.util.Collections

/**
 * Runs one of several tasks chosen by kind; any kind other than 0 or 1 is treated as the gift
 * presenter task.
 */
class MediaTaskRunnable(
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
            // Kind 1 named ExoPlayer's private manifest reload of a DashMediaSource, which no
            // public member reaches; nothing in the app posts kind 1.
            1 -> throw UnsupportedOperationException("DashMediaSource manifest reload: " + (target as DashMediaSource))
            else -> {
                val presenter = target as GiftSendPresenter
                // Throws if the presenter has no view set when this runs.
                val callback = presenter.view!!
                // Reports result code 8 to the presenter callback.
                callback.onResult(8)
            }
        }
    }
}
