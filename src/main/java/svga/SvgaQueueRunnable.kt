/*
 * A Runnable that re-enters SvgPlayQueueManager's entry-effect rendering with the view, item and
 * entity it captured.
 */
package svga

import app.changeroom.SvgPlayQueueManager
import app.svga.DynamicEntity
import app.svga.SvgaVideoItem
import com.opensource.svgaplayer.SVGAImageView

/**
 * Posted when the user's image for a queued effect fails to load: the effect is drawn without
 * that bitmap. [mode] tells the queue's call sites apart.
 */
class SvgaQueueRunnable(
    private val owner: SvgPlayQueueManager,
    private val svgaImageView: SVGAImageView?,
    private val videoItem: SvgaVideoItem?,
    private val entity: DynamicEntity,
    private val mode: Int,
) : Runnable {
    override fun run() {
        // null is passed where the user's image would go.
        SvgPlayQueueManager.renderEnterSvgaByUserInfo(owner, null, svgaImageView, videoItem, entity)
    }
}
