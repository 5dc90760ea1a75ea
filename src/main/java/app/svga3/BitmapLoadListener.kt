package app.svga3

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Load listener for the default avatar. Success and failure both count down the view's latch once
 * and pass the bitmap or null to the callback.
 */
class BitmapLoadListener(
    val view: SvgaAvatarView,
    val callback: (Bitmap?) -> Unit
) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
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
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        view.loadLatch.countDown()
        callback(resource)
        return true
    }
}
