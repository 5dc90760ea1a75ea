/*
 * Glide transformation that draws the source into a smaller pooled bitmap and then blurs that copy
 * in two passes, one over rows and one over columns. Both passes share the blur routine, which
 * averages each pixel's window channel by channel. equals, hashCode and the disk cache key all
 * depend on radius and sampling, so different settings are cached apart.
 */
package transformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs an image for Glide: shrinks it by [sampling], then runs a box blur of [radius] pixels
 * over the rows and the columns.
 */
class BlurTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division with a floor of 1. For example, 100x50 with sampling 4 gives 25x12, and
        // an image smaller than sampling gives 1 pixel.
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The scale makes the full-size source fit exactly into the small bitmap.
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Row pass: each line is width pixels long, one step apart, and lines start width apart.
        blur(pixels, width, height, 1, width)
        // Column pass: each line is height pixels long, width apart, and lines start 1 apart.
        blur(pixels, height, width, width, 1)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /** Averages each run of [length] pixels (step [step]) over a window of 2 * radius + 1. */
    private fun blur(pixels: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        // The radius is clamped to the line length minus 1. A radius of 0, or a line one pixel
        // long, leaves the pixels as they are.
        val r = radius.coerceAtMost(length - 1).coerceAtLeast(0)
        if (r == 0) return
        // Each line is copied first, so every average reads unblurred values and not pixels this
        // pass has already written.
        val line = IntArray(length)
        for (l in 0 until lines) {
            val start = l * lineStep
            for (i in 0 until length) line[i] = pixels[start + i * step]
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0
                // The window is clipped at the edges, so edge pixels average fewer values. With r
                // = 2, pixel 0 averages pixels 0 to 2, so n = 3.
                val from = (i - r).coerceAtLeast(0)
                val to = (i + r).coerceAtMost(length - 1)
                for (j in from..to) {
                    val c = line[j]
                    a += c ushr 24; red += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                }
                val n = to - from + 1
                // Integer division rounds each channel's average down.
                pixels[start + i * step] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key includes radius and sampling, so results with other settings are not served from
        // the cache.
        messageDigest.update("transformations.BlurTransformation($radius,$sampling)".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    /**
     * Built from the same two fields as equals, so equal transformations hash alike.
     */
    override fun hashCode(): Int = javaClass.name.hashCode() + radius * 1000 + sampling * 10
}
