/*
 * Runnable that saves the rank list's scroll position when built with kind 2.
 */
package app.live

import live.rank.LiveRankView

/** Posted once the rank list stops scrolling: kind 2 keeps the list's scroll position. */
class LiveRoomTaskRunnable(private val owner: LiveRankView, private val kind: Int) : Runnable {
    override fun run() {
        // Any other kind does nothing.
        if (kind == 2) owner.saveScrollPosition()
    }
}
