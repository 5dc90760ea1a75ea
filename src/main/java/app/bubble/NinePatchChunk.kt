/*
 * Holds the chunk data. Its analyzer scans the bitmap row by row to find the smallest box around
 * every pixel whose alpha is not zero.
 */
package app.bubble

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect

/**
 * The stretch regions ([xDivs], [yDivs]: start and end pairs, in pixels) and the content
 * [padding] of a bubble image, from which a nine-patch drawable is built.
 */
class NinePatchChunk(val xDivs: IntArray, val yDivs: IntArray, val padding: Rect) {

    /** Finds the part of a bitmap that is not transparent. */
    class PixelAnalyzer {
        fun opaqueBounds(bitmap: Bitmap): Rect {
            val w = bitmap.width
            val h = bitmap.height
            var left = w
            var top = h
            var right = -1
            var bottom = -1
            // One row buffer is reused for every scan line, so memory stays at the width of a
            // single row.
            val row = IntArray(w)
            for (y in 0 until h) {
                bitmap.getPixels(row, 0, w, 0, y, w, 1)
                for (x in 0 until w) {
                    if (Color.alpha(row[x]) != 0) {
                        if (x < left) left = x
                        if (x > right) right = x
                        if (y < top) top = y
                        if (y > bottom) bottom = y
                    }
                }
            }
            // Right and bottom are exclusive, hence the +1; for example, alpha only at x 3 to 7
            // gives left 3 and right 8. A fully transparent bitmap yields the whole bitmap.
            return if (right < 0) Rect(0, 0, w, h) else Rect(left, top, right + 1, bottom + 1)
        }
    }
}
