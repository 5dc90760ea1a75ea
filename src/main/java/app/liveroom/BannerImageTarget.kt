/*
 * Glide target that puts a loaded drawable on the banner as its background, not as image content.
 * Cleared and failed loads leave the current background unchanged.
 */
package app.liveroom

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.youth.banner.Banner

class BannerImageTarget(banner: Banner<*, *>) : CustomViewTarget<Banner<*, *>, Drawable>(banner) {
    override fun onResourceCleared(placeholder: Drawable?) {
        // No-op
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // No-op
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        this.view.setBackground(resource)
    }
}
