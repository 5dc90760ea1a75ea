/*
 * Glide target that turns a loaded image into a PNG data url for a DeviceJSApiHandler image
 * callback; each outcome answers the callback with either an ImageResponse or an ImageFailed keyed
 * by the request url.
 */
package app.avatar

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import com.pelrito.meet.biz.image.ImageFailed
import com.pelrito.meet.biz.image.ImageRequest
import com.pelrito.meet.biz.image.ImageResponse
import com.pelrito.meet.biz.reader.jsapi.DeviceJSApiHandler
import java.io.ByteArrayOutputStream
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class Base64ImageTarget(callback: DeviceJSApiHandler.ImageCallbackImpl, val request: ImageRequest) : CustomTarget<Drawable>() {
    val callback: ImageCallback = callback

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val bitmap = resource as Drawable
        // Non-bitmap drawables are reported to the callback as a failed load.
        if (bitmap is BitmapDrawable) {
            val output = ByteArrayOutputStream()
            (bitmap as BitmapDrawable).bitmap.compress(Bitmap.CompressFormat.PNG, 70, output)
            val bytes = output.toByteArray()
            output.close()
            // NO_WRAP keeps the base64 text on one line, with no newlines inside the data url.
            val dataUrl = "data:image/png;base64, " + Base64.encodeToString(bytes, Base64.NO_WRAP)
            callback.onImageResponse(ImageResponse(request.url, dataUrl))
        } else {
            callback.onImageFailed(ImageFailed(request.url))
        }
    }

    /**
     * Nothing is kept from the resource, so there is nothing to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback.onImageFailed(ImageFailed(request.url))
    }
}
