/*
 * Feeds a parsed SVGA item into a weakly held SVGAImageView, so this callback does not keep the
 * view alive.
 */
package app.callback

import app.svga.SvgaParser
import app.svga.SvgaVideoItem
import com.opensource.svgaplayer.SVGAImageView
import java.lang.ref.WeakReference

class SvgaViewCallback(svgaImageView: SVGAImageView) :
    SvgaParser.ParseCallback {

    var svgaView: WeakReference<SVGAImageView> = WeakReference(svgaImageView)

    override fun onComplete(videoItem: SvgaVideoItem) {
        // A collected view makes both calls no-ops.
        svgaView.get()?.setVideoItem(videoItem)
        svgaView.get()?.f()
    }

    override fun onError() {
    }
}
