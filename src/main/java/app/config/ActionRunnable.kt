/*
 * run dispatches on kind, and any other kind does nothing. target must be the type its kind names,
 * or the cast throws ClassCastException.
 */
package app.config

import app.common.LogBuffer
import app.fastmatch2.FastMatchPresenter
import app.livestream.LiveStreamPlayer

/**
 * A task posted to a handler, chosen by [kind]: 1 starts the fast match's delayed result once
 * the local wall tags' wait is over (target a FastMatchPresenter), 2 notes a live stream's first
 * remote audio frame (target a LiveStreamPlayer).
 */
class ActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> FastMatchPresenter.scheduleMatch(target as FastMatchPresenter)
            2 -> {
                val player = target as LiveStreamPlayer
                // Only logs the player's channelId; the player itself isn't changed.
                LogBuffer.logI("UserLiveStreamPlayImpl", "Stream First remote audio frame: " + player.channelId)
            }
        }
    }
}
