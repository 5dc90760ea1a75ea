/*
 * Runs one deferred step picked by kind on an untyped target. Kind 1 passes an SsMediaSource to
 * its static a. Every kind other than 0 and 1 tears down an AnimPlayerHost's playback in a fixed
 * order: plugins, then renderer, then decoder, then, if the player asks for it, the render and
 * decode threads.
 */
package app.dispatch

import anim.AnimDecoder
import anim.AnimPlayerHost
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import java.util.Collections

class AnimDestroyRunnable(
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
            1 -> SsMediaSource.a(target as SsMediaSource)
            else -> {
                // Any kind other than 0 or 1 needs a target that is an AnimPlayerHost; otherwise
                // this cast throws a ClassCastException.
                val decoder: AnimDecoder = target as AnimPlayerHost
                val pluginManager = decoder.player.pluginManager
                val iterator = pluginManager.plugins.iterator()
                while (iterator.hasNext()) {
                    iterator.next().onDestroy()
                }
                val renderer = decoder.renderer
                renderer?.destroy()
                // Clearing the field after destroy leaves the decoder with no reference to a
                // destroyed renderer.
                decoder.renderer = null
                decoder.release()
                // Queued handler messages are dropped before each looper quits. Threads and
                // handlers are then nulled, so nothing can post to a stopped thread.
                if (decoder.player.releaseThreadsOnDestroy) {
                    decoder.renderThread.handler?.removeCallbacksAndMessages(null)
                    decoder.decodeThread.handler?.removeCallbacksAndMessages(null)
                    val renderThread = decoder.renderThread
                    renderThread.thread?.quitSafely()
                    renderThread.thread = null
                    val decodeThread = decoder.decodeThread
                    decodeThread.thread?.quitSafely()
                    decodeThread.thread = null
                    decoder.renderThread.handler = null
                    decoder.decodeThread.handler = null
                }
            }
        }
    }
}
