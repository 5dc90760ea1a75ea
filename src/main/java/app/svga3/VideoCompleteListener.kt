package app.svga3

import android.view.View
import app.svga.DynamicEntity
import app.svga.SvgaParser
import app.svga.SvgaVideoItem

/**
 * Puts the loaded avatars into the animation's image slots and plays it once. A null bitmap leaves
 * its slot unfilled.
 */
class VideoCompleteListener(val view: SvgaAvatarView) : SvgaParser.ParseCallback {
    override fun onComplete(videoItem: SvgaVideoItem) {
        val dynamicEntity = DynamicEntity().apply {
            view.firstBitmap?.let { setImage("Img_01", it) }
            view.secondBitmap?.let { setImage("Img_02", it) }
        }
        with(view) {
            setVideoItem(videoItem, dynamicEntity)
            setVisibility(View.VISIBLE)
            loops = 1
            f()
        }
    }

    override fun onError() {
        // The view is hidden on error, and the finish callback is never called.
        view.setVisibility(View.GONE)
    }
}
