package app.svga3

import android.content.Context
import android.graphics.Bitmap
import app.avatar.OssImageUrl
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.App
import app.image.setVisibleOrGone
import app.imageload.DrawableHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import app.changeroom.SvgaParserManager
import app.svga.PlaybackCallback
import app.common.DisplayUtils
import java.util.concurrent.CountDownLatch

/**
 * Plays a match animation with two avatar bitmaps inserted into it. The animation starts only
 * after both images have loaded or failed.
 */
class SvgaAvatarView(context: Context) : SVGAImageView(context) {
    lateinit var loadLatch: CountDownLatch
    var secondBitmap: Bitmap? = null
    var firstBitmap: Bitmap? = null
    var svgaCallback: (() -> Unit)? = null

    init {
        setCallback(object : PlaybackCallback {
            override fun onLoad() {}
            override fun onPause() {}
            // Playback finished: hide the view and notify the listener
            override fun onStop() {
                this@SvgaAvatarView.setVisibleOrGone(false)
                svgaCallback?.invoke()
            }
            override fun onRelease() {}
        })
    }

    fun loadImage(url: String?, index: Int?, skipMemoryCache: Boolean, callback: (Bitmap?) -> Unit) {
        // With no URL, a bundled default avatar is used. A null index or 1 picks the male image;
        // any other value picks the female one.
        if (url == null || url.isEmpty()) {
            var defaultAvatarUrl = if (index == null || index == 1) "_head_nor_male_140x140.png" else "_head_nor_famale_140x140.png"
            Glide.with(context)
                    .asBitmap()
                    .load(DrawableHelper.loadDrawable(defaultAvatarUrl))
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .apply(RequestOptions().centerCrop())
                    .listener(BitmapLoadListener(this, callback))
                    .submit()
            return
        }

        // Sends an extra load of the same URL through the application context, apart from the
        // view-bound request below.
        if (skipMemoryCache) {
            App.instance?.let { appContext ->
                Glide.with(appContext)
                        .asBitmap()
                        .load(OssImageUrl(url))
                        .submit()
            }
        }

        val activity = DisplayUtils.findActivity(context)
        // When the host activity is already destroyed, this returns without counting down the
        // latch, so the animation never starts.
        if (activity != null && activity.isDestroyed) {
            return
        }

        Glide.with(context)
                .asBitmap()
                .load(OssImageUrl(url))
                .apply(RequestOptions().centerCrop().skipMemoryCache(skipMemoryCache))
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Failures count down too, so one bad avatar does not hold up playback;
                        // that avatar's slot gets null.
                        loadLatch.countDown()
                        callback(null)
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        loadLatch.countDown()
                        callback(resource)
                        return true
                    }
                })
                .submit()
    }

    /**
     * Must run before playWhenReady, because it creates the latch. Each loadImage path counts it
     * down once when its load finishes.
     */
    fun loadBothImages(
        url1: String?,
        index1: Int?,
        url2: String?,
        index2: Int?,
        skipMemoryCache: Boolean
    ) {
        setVisibleOrGone(true)
        // Two counts, one for each avatar load.
        loadLatch = CountDownLatch(2)

        loadImage(url1, index1, skipMemoryCache) { bitmap ->
            firstBitmap = bitmap
            playWhenReady()
        }
        loadImage(url2, index2, skipMemoryCache) { bitmap ->
            secondBitmap = bitmap
            playWhenReady()
        }
    }

    // Starts the match animation once both avatar loads have finished
    fun playWhenReady() {
        // Both callbacks call this, but only the one that finishes last sees a count of zero.
        if (loadLatch.count == 0L) {
            SvgaParserManager.getInstance().loadFromAsset("lorsavio_live_private_call_match.svga", VideoCompleteListener(this))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
