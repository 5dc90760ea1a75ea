/*
 * Listener for a VAP animation that logs each stage. It sets the owner's idle flag to true only
 * when playback is destroyed or fails.
 */
package app.changeroom

import anim.AnimConfig
import app.common.LogBuffer
import vap.AnimListener

/**
 * VAP play listener that sets idle=true when the video is destroyed or fails.
 */
internal class VapPlayCallback(
    private val owner: SvgPlayQueueManager,
) : AnimListener {
    /**
     * Completion only logs; idle is left unchanged here and on start.
     */
    override fun onVideoComplete() {
        LogBuffer.instance.logDebug("SvgPlayQueueManager", "renderVap onVideoComplete......")
    }

    override fun onVideoStart() {
        LogBuffer.instance.logDebug("SvgPlayQueueManager", "renderVap onVideoStart......")
    }

    override fun onVideoDestroy() {
        LogBuffer.instance.logDebug("SvgPlayQueueManager", "renderVap onVideoDestroy......")
        owner.idle = true
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
        LogBuffer.instance.logDebug("SvgPlayQueueManager", "renderVap onFailed......")
        owner.idle = true
    }

    /**
     * Always returns true without inspecting config.
     */
    override fun onConfigReady(config: AnimConfig): Boolean = true

    override fun onRender(frameIndex: Int, config: AnimConfig?) {}
}
