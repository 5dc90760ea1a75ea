package app.liveroom

import android.graphics.drawable.Drawable
import app.imageload.target.BaseViewTarget
import app.imageload.transition.ImageTransition
import com.youth.banner.Banner

/**
 * Draws the loaded image as the banner's background instead of setting image content.
 */
class BannerImageTarget(banner: Banner) : BaseViewTarget<Banner, Drawable>(banner) {
    override fun onResourceCleared() {
        // No-op
    }

    /**
     * A failed load leaves the current background in place.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // No-op
    }

    override fun onResourceReady(resource: Drawable, transition: ImageTransition<in Drawable>?) {
        this.view.setBackground(resource)
    }
}
