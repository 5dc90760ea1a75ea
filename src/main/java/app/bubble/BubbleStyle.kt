/*
 * Each bubble kind supplies its own chunk builder; validate checks a div count.
 */
package app.bubble

import android.graphics.Bitmap

/** How a kind of bubble image is cut into a nine-patch. */
abstract class BubbleStyle {
    /** The chunk for [bitmap], or null when the image is too small to stretch. */
    abstract fun buildChunk(bitmap: Bitmap, analyzer: NinePatchChunk.PixelAnalyzer): NinePatchChunk?

    companion object {
        /** A nine-patch needs a non-zero, even number of divs on each axis. */
        @JvmStatic
        fun validate(count: Byte) {
            // A zero or odd count such as 3 throws, while 2 or 4 pass, because divs come in start
            // and end pairs.
            if (count.toInt() == 0 || count.toInt() and 1 != 0) {
                throw RuntimeException("invalid nine-patch: $count")
            }
        }
    }
}
