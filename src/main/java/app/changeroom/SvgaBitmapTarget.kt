/*
 * Glide target that, when the image request ends, posts work to the SVGA view. On success the
 * entry plays with the loaded bitmap through BitmapDynamicTask. On failure it plays without the
 * bitmap through EnterAnimRunnable. Both paths carry the same owner, views, videoItems list and
 * enterSvgaDynamicEntity.
 */
package app.changeroom

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.widget.EnterItemView
import com.pelrito.meet.biz.live.widget.HostlessEnterView
import app.common.LogBuffer
import app.svga.DynamicEntity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Image target whose bitmap fills the image slots of the entry before it is played.
 * If loading fails, the entry is played by EntryLoadFailedTask.
 */
internal class SvgaBitmapTarget(
    private val enterSvgaDynamicEntity: DynamicEntity,
    private val svgaImageView: SVGAImageView?,
    private val owner: SvgPlayQueueManager,
    private val enterItemView: EnterItemView?,
    private val hostlessEnterView: HostlessEnterView?,
    private val videoItems: MutableList<Any>,
) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        LogBuffer.instance.logDebug("SvgPlayQueueManager", "onLoadCleared")
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // If svgaImageView is null, nothing is posted, so no playback starts from this failure.
        svgaImageView?.post(
            EnterAnimRunnable(
                enterSvgaDynamicEntity, svgaImageView, owner,
                enterItemView, hostlessEnterView, videoItems,
            )
        )
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The bitmap goes into BitmapDynamicTask, which runs later from the view's message queue.
        // With a null view the bitmap is dropped and no playback starts.
        svgaImageView?.post(
            BitmapDynamicTask(
                resource, owner, videoItems,
                svgaImageView, enterItemView, hostlessEnterView, enterSvgaDynamicEntity,
            )
        )
    }
}
