/*
 * Runs 1200 ms after a pass ends. If the scroller is still running, it spends one loop and
 * restarts; for example, start(2) gives two passes before start(0) stops it.
 */
package app.callback

import android.view.Choreographer

class RestartFrameCallback(private val marquee: MarqueeScroller) : Choreographer.FrameCallback {

    override fun doFrame(frameTimeNanos: Long) {
        if (marquee.state.toInt() == 2) {
            if (marquee.loopCount >= 0) {
                marquee.loopCount--
            }
            marquee.start(marquee.loopCount)
        }
    }
}
