/*
 * Paints a Glide-loaded Drawable as the background of a Banner view instead of as its image
 * content.
 */
package app.live.room

import android.graphics.drawable.Drawable
import com.youth.banner.Banner
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class BannerImageTarget(banner: Banner<*, *>) : CustomViewTarget<Banner<*, *>, Drawable>(banner) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }

    /**
     * Both callbacks are empty, so a cleared or failed request leaves the last background in
     * place.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }
}
