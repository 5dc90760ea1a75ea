/*
 * Forwards each Choreographer frame to onFrame, converting nanoseconds to milliseconds.
 */
package app.callback

import android.view.Choreographer

class MoveFrameCallback(private val marquee: MarqueeScroller) : Choreographer.FrameCallback {

    override fun doFrame(frameTimeNanos: Long) {
        marquee.onFrame(frameTimeNanos / 1000000)
    }
}
