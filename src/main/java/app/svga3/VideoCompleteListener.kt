package app.svga3

import android.view.View
import app.svga.f_2
import app.svga.n
import app.svga.y_2

/**
 * Puts the loaded avatars into the animation's image slots and plays it once. A null bitmap leaves
 * its slot unfilled.
 */
class VideoCompleteListener(val view: SvgaAvatarView) : n.e_2 {
    override fun onComplete(videoItem: y_2) {
        val dynamicEntity = f_2().apply {
            view.firstBitmap?.let { a("Img_01", it) }
            view.secondBitmap?.let { a("Img_02", it) }
        }
        with(view) {
            e(videoItem, dynamicEntity)
            setVisibility(View.VISIBLE)
            setLoops(1)
            f()
        }
    }

    override fun onError() {
        // The view is hidden on error, and the finish callback is never called.
        view.setVisibility(View.GONE)
    }
}
