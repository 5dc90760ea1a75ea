package app.changeroom

import com.opensource.svgaplayer.SVGAImageView
import app.svga.EnterAnimDrawable
import svga.SoundManager
import app.svga.SvgaVideoItem

/**
 * Runnable that sets the sound volume and assigns an EnterAnimDrawable of the video item to the SVGA image view.
 */
internal class SvgaDrawableSetter(
    private val svgaImageView: SVGAImageView,
    private val videoItem: SvgaVideoItem,
) : Runnable {
    /**
     * Runs on the view's thread when the image load fails, so the animation plays without the
     * loaded bitmap.
     */
    override fun run() {
        SoundManager.play(0.3f, null)
        svgaImageView.setImageDrawable(EnterAnimDrawable(videoItem))
        svgaImageView.f()
    }
}
