/*
 * Callbacks for starting, completing, destroying, failing, config readiness and each rendered
 * frame.
 */
package vap

import anim.AnimConfig

/**
 * Listener of the VAP animation player (the app carries the player under anim.* and
 * com.pelrito.meet.biz.live.vapplayer).
 */
interface AnimListener {
    fun onVideoStart()

    fun onVideoComplete()

    fun onVideoDestroy()

    /**
     * Failures come with a numeric type and a message that may be null.
     */
    fun onFailed(errorType: Int, errorMsg: String?)

    fun onConfigReady(config: AnimConfig): Boolean

    fun onRender(frameIndex: Int, config: AnimConfig?)
}
