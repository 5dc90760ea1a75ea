/*
 * Glide target that receives the image for an enter effect and moves drawing to the view's thread:
 * success posts SvgaDisplayTask with the bitmap, and failure posts SvgaFallbackTask without one.
 */
package app.download

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.svga.DynamicEntity
import app.svga.SvgaVideoItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser

class SvgaImageTarget(
    val options: DynamicEntity?,
    val view: SVGAImageView?,
    val videoItem: SvgaVideoItem,
    val user: LiveRoomMsgLinkDataUser,
    val host: EnterEffectPlayer,
) : CustomTarget<Any>() {
    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        // The cast requires that the request was loaded as a Bitmap; any other resource type
        // throws here.
        val bitmap = resource as Bitmap
        // With a null view nothing is posted, so nothing is drawn.
        view?.post(SvgaDisplayTask(host, user, bitmap, view, videoItem, options))
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // The fallback still draws the effect, just without the image.
        view?.post(SvgaFallbackTask(options, view, videoItem, user, host))
    }
}
