// Stand-in for the VAP player's decoder (part of the renderer, not rebuilt here): the player it
// serves, its renderer and its two worker threads, which its destroy task stops.
package anim

import android.os.Handler
import android.os.HandlerThread

abstract class AnimDecoder(val player: AnimPlayer) {

    /** Draws decoded frames; the stand-in has none unless one is set. */
    var renderer: Renderer? = null

    val renderThread = WorkerThread()
    val decodeThread = WorkerThread()

    /** Frees what the decoder holds. */
    abstract fun release()

    interface Renderer {
        fun destroy()
    }

    /** A worker looper thread and its handler; both null until started. */
    class WorkerThread {
        var thread: HandlerThread? = null
        var handler: Handler? = null
    }
}

/** The decoder a player hosts. */
open class AnimPlayerHost(player: AnimPlayer) : AnimDecoder(player) {
    override fun release() {
        renderer = null
    }
}
