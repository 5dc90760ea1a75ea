/*
 * Receives the drawable Glide decodes for an avatar and passes it to a DrawableCallback;
 * AvatarLoader and AvatarUrlConsumer both end their loads here.
 */
package app.callback

import android.graphics.drawable.Drawable
import app.common.LogBuffer.XLogger
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget

/**
 * 头像加载目标：资源就绪后交给 [DrawableCallback]。
 */
class AvatarDrawableTarget(private val callback: DrawableCallback) : CustomTarget<Drawable>() {
    /**
     * The target keeps no reference to the resource, so there is nothing to release when Glide
     * clears it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val drawable = resource as Drawable
        XLogger.w("AvatarLoader","load callback")
        callback.onLoaded(drawable)
    }

    interface DrawableCallback {
        fun onLoaded(drawable: Drawable)
    }
}
