/*
 * Runs posted live-room UI work, chosen by kind.
 */
package app.live

import com.pelrito.meet.biz.live.LiveRoomActivity

/** UI-thread work of the live room; kind 0 ends the call gift animation. */
class LiveRoomUiTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // For kind 0, the target must be a LiveRoomActivity; every other kind does nothing.
            0 -> (target as LiveRoomActivity).onDorriDexSvgaEnd()
        }
    }
}
