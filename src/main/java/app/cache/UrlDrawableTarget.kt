/*
 * Glide target that stores a loaded label image in the shared drawableCache under its URL, then
 * signals the builder's ready listener so the message can be rebuilt.
 */
package app.cache

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class UrlDrawableTarget(private val imageUrl: String, private val owner: LiveMsgSpanBuilder) : CustomTarget<Drawable>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        LiveMsgSpanBuilder.drawableCache[imageUrl] = resource
        owner.readyListener?.onReady()
    }
}
