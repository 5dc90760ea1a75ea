/*
 * Forwards an SVGA parse result to SvgPlayQueueManager.onItemDecoded in mode 1. Success is delayed
 * through DisplayUtils.runWithDelay, and failure passes a null item straight away.
 */
package app.changeroom

import app.common.DisplayUtils
import app.svga.DynamicEntity
import app.svga.SvgaParser.ParseCallback
import app.svga.SvgaVideoItem

/**
 * Parse callback that passes the decoded item to SvgPlayQueueManager with mode 1.
 */
internal class QueueVideoCallback(
    private val enterSvgaDynamicEntity: DynamicEntity,
    private val owner: SvgPlayQueueManager,
    private val videoItems: MutableList<Any?>,
) : ParseCallback {
    override fun onComplete(videoItem: SvgaVideoItem) {
        DisplayUtils.runWithDelay(
            enterSvgaDynamicEntity,
            null,
            DisplayUtils.dp(32).toInt(),
            {
                SvgPlayQueueManager.onItemDecoded(owner, videoItem, 1, videoItems, enterSvgaDynamicEntity)
            }
        )
    }

    override fun onError() {
        // Failure is not sent to decodeFailed. Instead onItemDecoded gets a null item and must
        // accept it.
        SvgPlayQueueManager.onItemDecoded(owner, null, 1, videoItems, enterSvgaDynamicEntity)
    }
}
