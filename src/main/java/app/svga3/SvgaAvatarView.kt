package app.svga3

import a3.g_2
import a3.h_2
import android.content.Context
import android.graphics.Bitmap
import app.avatar.OssImageUrl
import b3.i_2
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.App
import app.image.setVisibleOrGone
import app.imageload.DrawableHelper
import app.image.ImageLoader
import j2.a_2
import l2.l_2
import l2.s_2
import app.changeroom.SvgaParserManager
import app.svga.PlaybackCallback
import util.getActivity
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
                setVisibleOrGone(this@SvgaAvatarView, false)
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
            ImageLoader.withContext(context)
                    .b()
                    .X(DrawableHelper.loadDrawable(defaultAvatarUrl))
                    .a(h_2().h(l_2.b))
                    .a(h_2().d().u())
                    .S(BitmapLoadListener(this, callback))
                    .Z()
            return
        }

        // Sends an extra load of the same URL through the application context, apart from the
        // view-bound request below.
        if (skipMemoryCache) {
            App.instance?.let { appContext ->
                ImageLoader.withContext(appContext)
                        .b()
                        .X(OssImageUrl(url))
                        .Z()
            }
        }

        val activity = getActivity(context)
        // When the host activity is already destroyed, this returns without counting down the
        // latch, so the animation never starts.
        if (activity != null && activity.isDestroyed) {
            return
        }

        ImageLoader.withContext(context)
                .b()
                .X(OssImageUrl(url))
                .a(h_2().d().u().p(skipMemoryCache))
                .S(object : g_2<Bitmap> {
                    override fun onLoadFailed(
                        e: s_2?,
                        model: Any?,
                        target: i_2<Bitmap>?,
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
                        target: i_2<Bitmap>?,
                        dataSource: a_2?,
                        isFirstResource: Boolean
                    ): Boolean {
                        loadLatch.countDown()
                        callback(resource)
                        return true
                    }
                })
                .Z()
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
        setVisibleOrGone(this, true)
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
