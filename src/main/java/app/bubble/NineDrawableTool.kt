/*
 * Turns a bubble bitmap into a NinePatchDrawable off the main thread and delivers it on the main
 * thread. loadChatBubbleNineDrawable looks the url up in bitmapCache and calls applyNinePatch on a
 * hit. On a miss, Glide loads into a NinePatchTarget, which caches the bitmap and then calls
 * applyNinePatch. applyNinePatch scales the bitmap to a 34dp height, then either reuses a compiled
 * chunk found in the scaled bitmap or has the BubbleStyle cached for the bubble type build one.
 * Both caches are shared by every caller of this object.
 */
package app.bubble

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import app.common.LogBuffer.Logger2
import com.bumptech.glide.Glide
import com.pelrito.meet.widget.DpUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import android.util.LruCache
import io.reactivex.schedulers.Schedulers
import java.lang.ref.SoftReference
import java.nio.ByteBuffer
import java.nio.ByteOrder

object NineDrawableTool {
    /**
     * Keyed by url and capped at six entries, since LruCache counts each entry as one by default;
     * a soft reference can be cleared under memory pressure, which getCachedBitmap reports as a
     * miss.
     */
    val bitmapCache = LruCache<String, SoftReference<Bitmap>>(6)

    /** The bubble style of each bubble type, made once and reused. */
    val styleCache = HashMap<BubbleType, BubbleStyle>()

    fun interface NinePatchCallback {
        fun onNinePatchReady(ninePatchDrawable: NinePatchDrawable?)
    }

    /**
     * Runs the scaling and chunk work in a map step on the io scheduler and hands a non-null
     * result to callback on the main thread; the Disposable passed to onSubscribe is not kept.
     */
    @SuppressLint("CheckResult")
    fun applyNinePatch(
        context: Context,
        bitmap: Bitmap,
        bubbleType: BubbleType,
        callback: NinePatchCallback
    ) {

        Observable.just(bitmap).map {
            var ninePatchDrawable: NinePatchDrawable? = null
            val width = it.width
            val height = it.height
            val divWh = width * 1.0f / height
            // Worked example, if dpToPx returns 102: a 120x60 bitmap has divWh 2.0, so x scales by
            // 204/120 = 1.7 and y by 102/60 = 1.7, giving 204x102 and keeping the aspect ratio.
            val realHeight = DpUtils.dpToPx(context, 34f)
            val scaleMatrix = Matrix().apply {
                postScale(
                    (realHeight * divWh.toDouble()).toInt() * 1.0f / width,
                    realHeight / (height * 1.0f)
                )
            }
            val decodeBitmap = Bitmap.createBitmap(it, 0, 0, width, height, scaleMatrix, true)

            var bubbleStyle: BubbleStyle? = null
            // Styles are made once per type and reused; only COMMENT_BUBBLE maps to a style, so
            // for any other type nothing is cached and no drawable is built.
            if (styleCache?.containsKey(bubbleType) == true) {
                bubbleStyle = styleCache[bubbleType]
            } else {
                bubbleStyle = when (bubbleType) {
                    BubbleType.COMMENT_BUBBLE -> {
                        CommentBubbleStyle()
                    }
                    else -> null
                }
                if (bubbleStyle != null) {
                    styleCache[bubbleType] = bubbleStyle!!
                }
            }

            // With no style, or no chunk from the style, the map returns null, which RxJava 2
            // turns into an error that the empty onError drops, so callback is not called.
            if (bubbleStyle != null && decodeBitmap != null) {
                val initChunk = decodeBitmap.ninePatchChunk
                // The bitmap already carries a compiled nine-patch chunk, so that chunk is used
                // directly. The reads below walk its header: one skipped byte, three counts, two skipped ints, four
                // padding ints and one skipped int, then the three arrays.
                if (initChunk != null && NinePatch.isNinePatchChunk(initChunk)) {
                    val chunk = decodeBitmap.ninePatchChunk
                    val nativeByteOrder = ByteOrder.nativeOrder()
                    val wrap = ByteBuffer.wrap(chunk).order(nativeByteOrder)
                    wrap.get()
                    val legacy = wrap.get()
                    val xNum = wrap.get()
                    val yNum = wrap.get()
                    // The three count bytes read above size col, row and color in that order; a
                    // byte above 127 reads as negative, so IntArray throws and the stream ends in
                    // onError.
                    val col = IntArray(legacy.toInt())
                    val row = IntArray(xNum.toInt())
                    val color = IntArray(yNum.toInt())
                    BubbleStyle.validate(legacy)
                    BubbleStyle.validate(xNum)
                    wrap.getInt()
                    wrap.getInt()
                    val rect = Rect()
                    // Padding is read left, right, top, bottom, the same order the builder branch
                    // below writes it.
                    rect.left = wrap.getInt()
                    rect.right = wrap.getInt()
                    rect.top = wrap.getInt()
                    rect.bottom = wrap.getInt()
                    wrap.getInt()
                    // Read the div and color entries that follow the chunk header
                    for (i in 0 until legacy) {
                        col[i] = wrap.getInt()
                    }
                    for (i in 0 until xNum) {
                        row[i] = wrap.getInt()
                    }
                    for (i in 0 until yNum) {
                        color[i] = wrap.getInt()
                    }
                    // The drawable takes an immutable copy of the scaled bitmap, with the chunk
                    // and padding as read.
                    ninePatchDrawable =
                        NinePatchDrawable(context.resources, decodeBitmap.copy(decodeBitmap.config, false), chunk, rect, null)
                    // This recycles the scaled bitmap once the drawable holds its own copy.
                    if (!decodeBitmap.isRecycled) {
                        decodeBitmap.recycle()
                    }
                } else {
                    // Without a compiled chunk, the style derives stretch divs and padding from
                    // the pixels through a PixelAnalyzer; a null result leaves no drawable.
                    val pa = NinePatchChunk.PixelAnalyzer()
                    val ninePatchChunk =
                        bubbleStyle.buildChunk(decodeBitmap, pa)
                    if (ninePatchChunk != null) {
                        val res = context.resources
                        val numBytes =
                            4 * ninePatchChunk.xDivs.size + 4 * ninePatchChunk.yDivs.size
                        // Size is 32 header bytes (four bytes plus seven ints), 4 per div and 36
                        // for nine color ints; with two x divs and two y divs that is 32 + 16 + 36
                        // = 84 bytes.
                        var array = ByteBuffer.allocate(36 + numBytes + 32)
                            .order(ByteOrder.nativeOrder()).apply {
                                // Header bytes are 1, the x div count, the y div count and 9,
                                // which matches the nine color ints written after the divs.
                                put(1.toByte())
                                put(ninePatchChunk.xDivs.size.toByte())
                                put(
                                    ninePatchChunk.yDivs.size.toByte()
                                )
                                put(9.toByte())
                                // Two zero ints, four padding ints and one zero int fill the same
                                // layout the reading branch above skips and reads.
                                putInt(0)
                                putInt(0)
                                putInt(ninePatchChunk.padding.left)
                                putInt(ninePatchChunk.padding.right)
                                putInt(ninePatchChunk.padding.top)
                                putInt(ninePatchChunk.padding.bottom)
                                putInt(0)
                            }
                        for (x in ninePatchChunk.xDivs) {
                            array.putInt(x)
                        }
                        for (y in ninePatchChunk.yDivs) {
                            array.putInt(y)
                        }
                        for (i in 0..8) {
                            array.putInt(1)
                        }
                        val chunk2 = array.array()
                        val padding = Rect()
                        padding.apply {
                            left = ninePatchChunk.padding.left
                            right = ninePatchChunk.padding.right
                            bottom = ninePatchChunk.padding.bottom
                            top = ninePatchChunk.padding.top
                        }
                        // Here the scaled bitmap itself goes into the drawable and is not
                        // recycled.
                        ninePatchDrawable =
                            NinePatchDrawable(res, decodeBitmap, chunk2, padding, null)
                    }
                }
            }
            ninePatchDrawable
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NinePatchDrawable?> {
                // Failures, including a null result from map, end here and are not reported to the
                // caller.
                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: NinePatchDrawable) {
                    t?.let {
                        //把图片转换用的9格拉伸气泡
                        callback.onNinePatchReady(it)
                    }
                }

            })
    }

    /**
     * Both the cache hit and the Glide load end in applyNinePatch, so callback, when it runs,
     * arrives on the main thread.
     */
    fun loadChatBubbleNineDrawable(
        context: Context,
        ninePatchCallback: NinePatchCallback,
        bubbleType: BubbleType,
        url: String
    ) {
        Logger2.LogHelper.debug(
            "NineDrawableTool",
            "loadChatBubbleNineDrawable url=$url"
        )
        val cachedBitmap = getCachedBitmap(url)
        // A cleared reference or a recycled bitmap falls through to a fresh load.
        if (cachedBitmap != null && !cachedBitmap!!.isRecycled()) {
            Logger2.LogHelper.debug(
                "NineDrawableTool",
                "loadChatBubbleNineDrawable url=$url,cache already has bitmap"
            )
            applyNinePatch(context, cachedBitmap, bubbleType, ninePatchCallback)
        } else {
            Logger2.LogHelper.debug(
                "NineDrawableTool",
                "loadChatBubbleNineDrawable url=$url,cache not has bitmap"
            )
            // For a non-empty url the target caches the loaded bitmap, so a later call with the
            // same url takes the branch above while the soft reference holds.
            val target = NinePatchTarget(context, ninePatchCallback, bubbleType, url)
            // An exception while starting the load is printed, and no callback follows.
            try {
                Glide.with(context).asBitmap().load(url).into(target)
            } catch (th: java.lang.Exception) {
                th.printStackTrace()
            }
        }
    }

    /**
     * Returns null for an empty url, an uncached url or a cleared soft reference.
     */
    fun getCachedBitmap(url: String): Bitmap? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        val reference = bitmapCache[url]
        return reference?.get()
    }
}
