package app.changeroom

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.opensource.svgaplayer.SVGAImageView
import app.svga.SvgaVideoItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Image target for an SVGA video item.
 * If loading fails, assigns EnterAnimDrawable to the SVGA image view.
 * If loading succeeds, delegates to BitmapRunnable with the loaded bitmap.
 */
internal class SvgaFallbackTarget(
    private val svgaImageView: SVGAImageView,
    private val videoItem: SvgaVideoItem,
) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {}

    /**
     * A failed image still lets the animation play, only without the bitmap.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        svgaImageView.post(SvgaDrawableSetter(svgaImageView, videoItem))
    }

    /**
     * Mode 1 is passed unchanged to BitmapRunnable together with the loaded bitmap.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        svgaImageView.post(BitmapRunnable(resource, 1, videoItem, svgaImageView))
    }
}
