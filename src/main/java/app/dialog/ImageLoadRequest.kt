/*
 * Builds one RequestOptions from the nullable arguments, applying only those that are given, then
 * starts a Glide request tied to view.
 */
package app.dialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Starts one Glide load of [model] into [view] (or into [target] when there is one) with the
 * app's image options: placeholder and error images, decode format, a transformation or a circle
 * crop, no caching when [useCache] is false, and a size cap.
 */
object ImageLoadRequest {
    @JvmStatic
    fun load(
        view: ImageView,
        model: Any,
        placeholder: Drawable?,
        error: Drawable?,
        format: DecodeFormat?,
        transformation: Transformation<Bitmap>?,
        circle: Boolean,
        target: Target<Drawable>?,
        useCache: Boolean?,
        maxWidth: Int?,
        maxHeight: Int?
    ) {
        var options = RequestOptions()
        if (placeholder != null) options = options.placeholder(placeholder)
        if (error != null) options = options.error(error)
        if (format != null) options = options.format(format)
        // transformation takes priority: circle is used only when no transformation is passed.
        if (transformation != null) {
            options = options.transform(transformation)
        } else if (circle) {
            options = options.circleCrop()
        }
        // Only an explicit false turns off both memory and disk caching; null keeps Glide's
        // defaults.
        if (useCache == false) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        }
        // Override needs both sizes to be positive: 200 and 0, or a null size, leaves the size to
        // the view.
        if (maxWidth != null && maxHeight != null && maxWidth > 0 && maxHeight > 0) {
            options = options.override(maxWidth, maxHeight)
        }
        val request = Glide.with(view).load(model).apply(options)
        // With a target, the image goes there instead of into view, though view still sets the
        // request's lifecycle.
        if (target != null) request.into(target) else request.into(view)
    }
}
