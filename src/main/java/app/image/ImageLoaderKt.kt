/*
 * View helpers for images and visibility. bindImageFromUrl picks a target size, or defers to the
 * main thread while the view is unmeasured, then calls loadImage. loadImage chooses the url, may
 * add a resize parameter through UrlWhitelist, and hands the request to ImageLoadRequest. Urls not
 * starting with http are first resolved through AvatarUrlCache, and when nothing is resolved yet
 * the load waits on that cache's stream. The file also has a debounced click wrapper, a fading
 * progress-bar toggle tracked by a view tag, and visible-or-gone switches.
 */
@file:JvmName("ImageLoaderKt")

package app.image

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.lorsavio.meet.R
import com.pelrito.meet.base.image.entity.Image
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import app.avatar.AvatarUrlCache
import app.avatar.OssImageUrl
import app.debounce.DebouncedClickListener
import app.dialog.ImageLoadRequest
import app.imageload.DrawableHelper
import app.imageload.UrlImageConsumer
import app.imageload.UrlWhitelist

/**
 * width and viewHeight are the box used for size-based resizing, while maxWidth and maxHeight pass
 * through to the loader unchanged.
 */
fun loadImage(imageView: ImageView,
              image: Image?,
              url: String?,
              width: Float,
              viewHeight: Float,
              skipResize: Boolean,
              transform: String?,
              placeholder: Drawable?,
              errorDrawable: Drawable?,
              options: Transformation<Bitmap>?,
              useCache: Boolean?,
              maxWidth: Int?,
              maxHeight: Int?) {
    var ratio = 0f
    var imgUrl : String? = url
    // An image with a non-empty url overrides the url argument, and its size gives the aspect
    // ratio. The ratio is 0 when either side is missing or not positive.
    if (image != null && image.url.isNotEmpty()) {
        imgUrl = image.url
        ratio = if (image.width > 0 && image.height > 0) {
            image.width.toFloat() / image.height.toFloat()
        } else {
            0f
        }
    }

    if (!TextUtils.isEmpty(imgUrl)) {
        if (!skipResize) {
            // A caller-given transform takes precedence over size-based compression. Either one is
            // passed to UrlWhitelist, whose result becomes the url.
            if (!transform.isNullOrEmpty()) {
                imgUrl = UrlWhitelist.instance.appendParamIfWhitelisted(imgUrl!!, transform)
            } else if (width > 0 && viewHeight > 0) {
                var compress: String
                // A relatively wider image fixes the width, and any other image fixes the height.
                // Example: a 300x200 box has ratio 1.5, so an 800x400 image (ratio 2) gives
                // "300.0x". An unknown ratio of 0 always takes the height branch, giving "x200.0".
                if (ratio > width / viewHeight) {
                    compress = String.format(";,90,webp;3,%s", width.toString() + "x")
                } else {
                    compress = String.format(";,90,webp;3,%s", "x$viewHeight")
                }
                imgUrl = UrlWhitelist.instance.appendParamIfWhitelisted(imgUrl!!, compress)
            }
        }

        val isCircle = imageView is CircleImageView

        // The same decode format is used for both the direct load and the deferred load.
        val human = DecodeFormat.DEFAULT

        // An empty url here shows the placeholder, or failing that the error drawable, with no
        // load started.
        if (imgUrl!!.isEmpty()) {
            if (placeholder != null) {
                imageView.setImageDrawable(placeholder)
            } else if (errorDrawable != null) {
                imageView.setImageDrawable(errorDrawable)
            }
        } else {
            val context = imageView.context
            // Loading into a destroyed Activity is skipped, while a context that is not an
            // Activity always proceeds.
            if (!(context is Activity && context.isDestroyed)) {
                val start: Any
                // Urls starting with http load as they are, and any other value is treated as a
                // key for AvatarUrlCache.
                if (imgUrl.startsWith("http")) {
                    start = if (!TextUtils.isEmpty(imgUrl)) OssImageUrl(imgUrl) else ""
                } else {
                    val resolvedUrl = AvatarUrlCache.resolveUrl(imgUrl)
                    // With no resolved url yet, the placeholder shows at once and the actual load
                    // is left to UrlImageConsumer.
                    if (resolvedUrl.isNullOrEmpty()) {
                        if (placeholder != null) {
                            imageView.setImageDrawable(placeholder)
                        }

                        // Load once the resolved URL arrives on the main thread
                        var mContext = AvatarUrlCache.fetchedUrls.observeOn(AndroidSchedulers.mainThread())
                        // The subscription ends once this key arrives, so it does not keep the view.
                        mContext.takeUntil { loaded: String -> loaded == imgUrl }.subscribe(UrlImageConsumer(placeholder, errorDrawable, imageView, human, options, useCache, maxWidth, maxHeight, imgUrl, isCircle))
                        // takeUntil passes the matching key itself through before completing, so
                        // the consumer receives that one value.
                        return
                    }
                    start = if (!TextUtils.isEmpty(resolvedUrl)) OssImageUrl(resolvedUrl) else ""
                }
                // isCircle tells the loader whether the target is a CircleImageView.
                ImageLoadRequest.load(imageView, start, placeholder, errorDrawable, human, options, isCircle, null, useCache, maxWidth, maxHeight)
            }
        }
    }

}

/**
 * placeholderId is applied first, even when there turns out to be nothing to load.
 */
fun ImageView.bindImageFromUrl(
    url: String?,
    placeholder: Drawable? = null,
    errorDrawable: Drawable? = null,
    @DrawableRes placeholderId: Int = 0,
    options: Transformation<Bitmap>? = null,
    skipResize: Boolean = false,
    transform: String? = null,
    useCache : Boolean? = null,
    maxWidth: Int? = null,
    maxHeight: Int? = null,
    image: Image? = null,
    width: Float = 0f,
    viewHeight: Float = 0f) {
    if (placeholderId != 0) {
        this.setImageResource(placeholderId)
    }

    // Only a missing url together with a missing image stops here; an image alone still goes on to
    // loadImage.
    if ((url == null || url.isEmpty()) && image == null) {
        return
    }

    // With skipResize the given size passes straight through. Otherwise a positive width and
    // viewHeight are used first, then the measured size. An unmeasured view gets a single retry on
    // the main thread through ImageBindRunnable.
    if (skipResize) {
        loadImage(this, image, url,  width, viewHeight, skipResize, transform, placeholder, errorDrawable, options, useCache, maxWidth, maxHeight)
    } else {
        val viewheight = this.measuredWidth
        val viewwidth = this.measuredWidth
        // Example: with width 0, a view already measured 120 pixels wide loads at once, while a
        // view measured at 0 is deferred.
        if (width <= 0 || viewHeight <= 0 ) {
            if (viewwidth > 0 && viewheight > 0) {
                loadImage(this, image, url, viewwidth.toFloat(), viewheight.toFloat(), false, transform, placeholder, errorDrawable, options, useCache, maxWidth, maxHeight)
                return
            }
            // Not measured yet: retry on the main thread
            AndroidSchedulers.mainThread().scheduleDirect(ImageBindRunnable(this, image, url, skipResize, transform, placeholder, errorDrawable, options, useCache, maxWidth, maxHeight))
            return
        }
        loadImage(this, image, url, width, viewHeight, skipResize, transform, placeholder, errorDrawable, options, useCache, maxWidth, maxHeight)
    }
}

/**
 * The placeholder drawable comes from DrawableHelper. The load skips resizing, has cache use off,
 * and passes 0 for both max sizes.
 */
fun bindPlaceholderImage(view: ImageView, url: String?, placeholder: String?) {
    val placeholderDrawable = DrawableHelper.loadDrawable(placeholder)
    view.bindImageFromUrl(url, placeholderDrawable, skipResize = true, useCache = false, maxWidth = 0, maxHeight = 0)
}

/**
 * The given listener is wrapped in DebouncedClickListener before it is installed.
 */
fun View.setDebouncedClickListener(aOnClickListener: View.OnClickListener) {
    this.setOnClickListener(DebouncedClickListener(aOnClickListener))
}

/**
 * Does nothing when the bar already has the target visibility. Showing cancels any running
 * animation and fades in from alpha 0.
 */
fun setProgressVisible(view: ProgressBar, visible: Boolean) {
    val visibility = if (visible) View.VISIBLE else View.GONE
    if (view.visibility != visibility) {
        if (visible) {
            view.animate().cancel()
            view.visibility = View.VISIBLE
            view.alpha = 0f
            view.animate().alpha(1f).setListener(
                FadeInEndListener(
                    view
                )
            )
        } else {
            // A tagged view already has a fade-out running, so the call returns rather than
            // restarting it.
            if ("going_to_gone".equals(
                    view.getTag(R.id.animation_going_to_gone) as? String,
                    ignoreCase = true
                )) {
                return
            }
            // The tag is set before the fade starts, so repeated hide calls during the fade return
            // early until FadeOutEndListener clears it.
            view.animate().cancel()
            view.setTag(R.id.animation_going_to_gone, "going_to_gone")
            view.animate().alpha(0f).setListener(
                FadeOutEndListener(
                    view
                )
            )
        }
    }
}

fun View.setVisibleOrGone(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** Visible when true, gone when false, as a property. */
var View.visibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    /**
     * The JVM name keeps this setter from clashing with the setVisibleOrGone extension function,
     * which would otherwise compile to the same static signature.
     */
    @JvmName("setVisibleOrGoneProperty")
    set(value) = setVisibleOrGone(value)
