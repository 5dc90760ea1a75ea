package app.changeroom

import android.graphics.Bitmap
import app.svga.DynamicEntity
import app.svga.EnterAnimDrawable
import app.svga.SvgaVideoItem
import com.opensource.svgaplayer.SVGAImageView
import svga.SoundManager

/**
 * Posted once the gift's icon has loaded: plays the decoded effect with the icon put into its
 * image slot. [mode] tells the call sites apart.
 */
internal class BitmapRunnable(
    private val bitmap: Bitmap,
    private val mode: Int,
    private val videoItem: SvgaVideoItem,
    private val svgaImageView: SVGAImageView,
) : Runnable {
    override fun run() {
        SoundManager.play(0.3f, null)
        val entity = DynamicEntity()
        entity.setImage(ICON_KEY, bitmap)
        svgaImageView.setImageDrawable(EnterAnimDrawable(videoItem, entity))
        svgaImageView.f()
    }

    companion object {
        const val ICON_KEY = "icon"
    }
}
