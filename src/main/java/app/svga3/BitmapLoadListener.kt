package app.svga3

import a3.g_2
import android.graphics.Bitmap
import b3.i_2
import j2.a_2
import l2.s_2

/**
 * Load listener for the default avatar. Success and failure both count down the view's latch once
 * and pass the bitmap or null to the callback.
 */
class BitmapLoadListener(
    val view: SvgaAvatarView,
    val callback: (Bitmap?) -> Unit
) : g_2<Bitmap> {
    override fun onLoadFailed(
        e: s_2?,
        model: Any?,
        target: i_2<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        view.loadLatch.countDown()
        callback(null)
        // Returning true tells the loader the result was handled, so it does not set any image
        // itself.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: i_2<Bitmap>?,
        dataSource: a_2?,
        isFirstResource: Boolean
    ): Boolean {
        view.loadLatch.countDown()
        callback(resource)
        return true
    }
}
