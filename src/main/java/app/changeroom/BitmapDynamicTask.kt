/*
 * Runs after SvgaBitmapTarget posts it to the SVGA view. It binds one loaded bitmap to a fixed set
 * of image keys in a new DynamicEntity, then starts the entry through
 * SvgPlayQueueManager.playEntry.
 */
package app.changeroom

import android.graphics.Bitmap
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.widget.EnterItemView
import com.pelrito.meet.biz.live.widget.HostlessEnterView
import app.svga.DynamicEntity

/**
 * Puts the loaded bitmap into each image slot of a new dynamic entity and plays the entry with it.
 */
internal class BitmapDynamicTask(
    private val bitmap: Bitmap,
    private val owner: SvgPlayQueueManager,
    private val videoItems: MutableList<Any>,
    private val svgaImageView: SVGAImageView?,
    private val enterItemView: EnterItemView?,
    private val hostlessEnterView: HostlessEnterView?,
    private val enterSvgaDynamicEntity: DynamicEntity,
) : Runnable {
    override fun run() {
        // A new entity is built on every run, so the bitmap slots are never written into
        // enterSvgaDynamicEntity.
        val dynamicEntity = DynamicEntity()
        dynamicEntity.setImage("img_319", bitmap)
        dynamicEntity.setImage("img_1130", bitmap)
        dynamicEntity.setImage("img_1616", bitmap)
        dynamicEntity.setImage("img_3406213217", bitmap)
        dynamicEntity.setImage("img_366", bitmap)
        dynamicEntity.setImage("img_190", bitmap)
        dynamicEntity.setImage("img_1628698813", bitmap)
        dynamicEntity.setImage("img_758", bitmap)
        dynamicEntity.setImage("img_567723", bitmap)
        dynamicEntity.setImage("wmk", bitmap)
        // playEntry receives both entities: the one just filled with the bitmap and the caller's
        // enterSvgaDynamicEntity unchanged.
        SvgPlayQueueManager.playEntry(owner, videoItems, svgaImageView, enterItemView, hostlessEnterView, dynamicEntity, enterSvgaDynamicEntity)
    }
}
