/*
 * A Glide bitmap listener that styles the card's id text once the background loads. It handles
 * success and failure itself. Every view change is posted to the id view so that it runs on that
 * view's UI thread.
 */
package app.melritia

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelrito.meet.biz.live.DecoratorItem

/**
 * Puts a loaded message background behind the user's id in the card, in the decorator's font
 * colour, with the id prefix added once.
 */
class DecoratorBitmapListener(
    private val holder: MelriTiaDialog,
    private val decorator: DecoratorItem,
) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        val idView = holder.binding.tvGoldId
        idView.post {
            try {
                // A colour string parseColor cannot read is only logged; the background and the
                // prefix are still applied.
                idView.setTextColor(Color.parseColor(decorator.fontColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (resource != null) {
                idView.background = BitmapDrawable(idView.resources, resource)
            }
            // The contains check keeps the prefix from being added again when this runs more than
            // once for the same view.
            if (!idView.text.toString().contains(holder.idPrefix)) {
                idView.text = holder.idPrefix + idView.text
            }
        }
        // Returning true stops Glide from also putting the bitmap on its target.
        return true
    }

    /**
     * On failure the id view is left as it is, and true tells Glide the failure was handled.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean,
    ): Boolean = true
}
