/*
 * Receives each bitmap that Glide loads for loadChatBubbleNineDrawable, stores it in
 * NineDrawableTool.bitmapCache under its url and passes it to applyNinePatch with the context,
 * bubble type and callback given at construction. Failed or cleared loads are only logged, so the
 * callback is not called for them.
 */
package app.bubble

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import app.common.LogBuffer.Logger2
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.SoftReference

class NinePatchTarget(
    val context: Context,
    val callback: NineDrawableTool.NinePatchCallback,
    val bubbleType: BubbleType,
    val url: String
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholderDrawable: Drawable?) {
        Logger2.LogHelper.verbose(
            "NineDrawableTool",
            "loadChatBubbleNineDrawable onLoadCleared url=$url"
        )
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Logger2.LogHelper.verbose(
            "NineDrawableTool",
            "loadChatBubbleNineDrawable onLoadFailed url=$url"
        )
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Thread.currentThread().name
        arrayOfNulls<Any>(0)
        // An empty url or a recycled bitmap is not cached, but the patch is still applied.
        if (!TextUtils.isEmpty(this.url) && !resource.isRecycled) {
            NineDrawableTool.bitmapCache.put(this.url, SoftReference(resource))
        }
        NineDrawableTool.applyNinePatch(this.context, resource, this.bubbleType, this.callback)
    }
}
