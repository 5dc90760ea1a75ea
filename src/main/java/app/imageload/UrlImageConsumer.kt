/*
 * RxJava consumer that holds the Glide options for one ImageView and loads the image only when an
 * emitted value equals its url. The url is resolved through AvatarUrlCache. Only a non-empty
 * result is wrapped in OssImageUrl and passed with the options to ImageLoadRequest.load.
 */
package app.imageload

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import app.avatar.AvatarUrlCache
import app.avatar.OssImageUrl
import app.dialog.ImageLoadRequest
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.target.Target
import android.graphics.Bitmap

class UrlImageConsumer(
    private val placeholderDrawable: Drawable?,
    private val errorDrawable: Drawable?,
    private val view: ImageView,
    private val requestOptions: DecodeFormat?,
    private val transformation: Transformation<Bitmap>?,
    private val isPriority: Boolean?,
    private val overrideWidth: Int?,
    private val overrideHeight: Int?,
    private val url: String,
    private val skipMemoryCache: Boolean
) : io.reactivex.functions.Consumer<Any> {

    /**
     * It is never assigned, so ImageLoadRequest.load always receives a null target.
     */
    private val target: Target<Drawable>? = null

    override fun accept(s: Any?) {
        // Any emitted value that is not a String or null throws ClassCastException here.
        val s = s as String?
        if (url == s) {
            val str = AvatarUrlCache.resolveUrl(url)
            // A null or empty resolved URL skips the load, and the view keeps its current content.
            if (str != null && str.isNotEmpty()) {
                ImageLoadRequest.load(
                    view,
                    if (TextUtils.isEmpty(str)) "" else OssImageUrl(str),
                    placeholderDrawable,
                    errorDrawable,
                    requestOptions,
                    transformation,
                    skipMemoryCache,
                    target,
                    isPriority,
                    overrideWidth,
                    overrideHeight
                )
            }
        }
    }
}
