/*
 * Glide target for the image that goes with a queued SVGA item, with each outcome posted to the
 * SVGA view. A loaded bitmap is posted inside SvgaPlayRunnable. A failure posts SvgaQueueRunnable
 * with the same owner, view, item and entity plus the value 1.
 */
package app.changeroom

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.opensource.svgaplayer.SVGAImageView
import app.svga.DynamicEntity
import svga.SvgaQueueRunnable
import app.svga.SvgaVideoItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Image target for a queued SVGA video item.
 * Load complete → hands the bitmap to SvgaPlayRunnable; load failed → posts SvgaQueueRunnable.
 */
internal class SvgaVideoItemTarget(
    private val enterSvgaDynamicEntity: DynamicEntity,
    private val svgaImageView: SVGAImageView?,
    private val videoItem: SvgaVideoItem?,
    private val owner: SvgPlayQueueManager,
) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // When svgaImageView is null, nothing is posted on either outcome, so nothing further runs
        // from this target.
        svgaImageView?.post(SvgaQueueRunnable(owner, svgaImageView, videoItem, enterSvgaDynamicEntity, 1))
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        svgaImageView?.post(SvgaPlayRunnable(owner, resource, svgaImageView, videoItem, enterSvgaDynamicEntity))
    }
}
