/*
 * Wraps one playEntry call as a Runnable so it can be posted to a view's queue; run passes the
 * captured entity in the hostless-entity slot and null for the other entity.
 */
package app.changeroom

import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.widget.EnterItemView
import com.pelrito.meet.biz.live.widget.HostlessEnterView
import app.svga.DynamicEntity

class EnterAnimRunnable(
    val entity: DynamicEntity,
    val svgaView: SVGAImageView?,
    val manager: SvgPlayQueueManager,
    val enterView: EnterItemView?,
    val hostlessView: HostlessEnterView?,
    val videoItems: List<Any?>
) : Runnable {
    override fun run() {
        SvgPlayQueueManager.playEntry(manager, videoItems, svgaView, enterView, hostlessView, null, entity)
    }
}
