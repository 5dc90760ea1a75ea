// Stand-in for the VAP animation player (a video renderer, not rebuilt here): it keeps the source
// it is asked to play and its plugins, and draws nothing.
package anim

import app.media3.MediaSourceReader
import app.ui.ScreenCallback

class AnimPlayer {

    /** The plugins the player notifies; they are told to destroy when the player goes. */
    val pluginManager = PluginManager()

    /** Whether destroying the player also stops its render and decode threads. */
    var releaseThreadsOnDestroy: Boolean = false

    /** The source last handed to [play]. */
    var source: MediaSourceReader? = null
        private set

    /**
     * Only stores the source; VAP's player decodes and draws it.
     */
    fun play(source: MediaSourceReader) {
        this.source = source
    }

    class PluginManager {
        val plugins: MutableList<ScreenCallback> = ArrayList()
    }
}
