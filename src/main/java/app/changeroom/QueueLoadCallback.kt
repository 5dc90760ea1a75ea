package app.changeroom

import app.svga.DynamicEntity
import app.svga.SvgaParser.ParseCallback
import app.svga.SvgaVideoItem

/**
 * Parse callback that passes the decoded item to SvgPlayQueueManager with mode 0 and reports failures to it.
 */
internal class QueueLoadCallback(
    private val enterSvgaDynamicEntity: DynamicEntity,
    private val owner: SvgPlayQueueManager,
    private val videoItems: MutableList<Any?>,
) : ParseCallback {
    /**
     * Mode 0 marks items from this callback; a parse error goes to onDecodeFailed instead of
     * onItemDecoded.
     */
    override fun onComplete(videoItem: SvgaVideoItem) {
        SvgPlayQueueManager.onItemDecoded(owner, videoItem, 0, videoItems, enterSvgaDynamicEntity)
    }

    override fun onError() {
        owner.decodeFailed()
    }
}
