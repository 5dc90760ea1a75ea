/*
 * Posted by SvgaVideoItemTarget once its bitmap loads. It hands the bitmap, view, item and entity
 * to SvgPlayQueueManager.renderEnterSvgaByUserInfo.
 */
package app.changeroom

import android.graphics.Bitmap
import com.opensource.svgaplayer.SVGAImageView
import app.svga.DynamicEntity
import app.svga.SvgaVideoItem

internal class SvgaPlayRunnable(
    private val owner: SvgPlayQueueManager,
    private val bitmap: Bitmap,
    private val svgaImageView: SVGAImageView?,
    private val videoItem: SvgaVideoItem?,
    private val enterSvgaDynamicEntity: DynamicEntity?,
) : Runnable {
    override fun run() {
        // A null entity is replaced by a new, empty DynamicEntity.
        SvgPlayQueueManager.renderEnterSvgaByUserInfo(owner, bitmap, svgaImageView, videoItem, enterSvgaDynamicEntity ?: DynamicEntity())
    }
}
