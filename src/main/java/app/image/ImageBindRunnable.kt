/*
 * Holds every loadImage argument so a load can run later. When it runs, it reads the view's
 * measured size at that moment, so a load deferred past layout gets the laid-out size. width and
 * height go to loadImage as its max limits.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.Transformation
import com.pelrito.meet.base.image.entity.Image

class ImageBindRunnable(
    val imageView: ImageView, 
    val image: Image?, 
    val url: String?, 
    val skipResize: Boolean, 
    val transform: String?,
    val placeholder: Drawable?,
    val errorDrawable: Drawable?,
    val options: Transformation<Bitmap>?,
    val useCache: Boolean?,
    val width: Int?,
    val height: Int?) : Runnable {
    override fun run() {
        loadImage(imageView, image, url, imageView.measuredWidth.toFloat(), imageView.measuredWidth.toFloat(), skipResize, transform, placeholder, errorDrawable, options, useCache, width, height)
    }
}
