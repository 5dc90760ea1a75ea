/*
 * Handles the first frame after start. It marks the scroller running and seeds lastFrameTime, so
 * the first onFrame adds no offset.
 */
package app.callback

import android.view.Choreographer

class StartFrameCallback(private val marquee: MarqueeScroller) : Choreographer.FrameCallback {

    override fun doFrame(frameTimeNanos: Long) {
        marquee.state = 2
        marquee.lastFrameTime = frameTimeNanos / 1000000
        marquee.onFrame(marquee.lastFrameTime)
    }
}
