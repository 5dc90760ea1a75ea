/*
 * Forwards each loaded drawable to onReady; failed loads and clears never reach it, so onReady
 * only receives non-null drawables.
 */
package app.callback

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** A Glide target that hands the loaded drawable to [onReady]. */
class DrawableCallbackTarget(private val onReady: (Drawable?) -> Unit) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        onReady(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
