package app.live.room

import android.graphics.drawable.Drawable
import com.youth.banner.Banner
import target.BaseViewTarget
import transition.Transition

/**
 * Glide target that sets the loaded image as the banner background.
 */
class BannerImageTarget(banner: Banner) : BaseViewTarget<Banner, Drawable>(banner) {

    override fun onResourceReady(resource: Drawable, transition: Transition<*>?) {
        view.background = resource
    }

    /**
     * The background stays as it was when a load is cleared or fails.
     */
    override fun onLoadCleared() {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }
}
