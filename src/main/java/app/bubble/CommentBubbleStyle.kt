/*
 * Builds a comment bubble's chunk from the opaque bounds that PixelAnalyzer finds.
 */
package app.bubble

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * A comment bubble: the corners and tail keep their size, the middle fifth of the opaque part
 * stretches both ways, and the text sits inside the rounded edge.
 */
class CommentBubbleStyle : BubbleStyle() {
    override fun buildChunk(bitmap: Bitmap, analyzer: NinePatchChunk.PixelAnalyzer): NinePatchChunk? {
        val bounds = analyzer.opaqueBounds(bitmap)
        if (bounds.width() < 5 || bounds.height() < 5) return null
        // For example, bounds 100 wide from 0 give x divs 40 and 60; a height of 80 gives an inset
        // of 20, so a left padding of 40 and a top padding of 20.
        val xStart = bounds.left + bounds.width() * 2 / 5
        val yStart = bounds.top + bounds.height() * 2 / 5
        val xDivs = intArrayOf(xStart, xStart + maxOf(1, bounds.width() / 5))
        val yDivs = intArrayOf(yStart, yStart + maxOf(1, bounds.height() / 5))
        val inset = bounds.height() / 4
        // Right and bottom padding run from the bitmap's edge in to the opaque edge, plus the
        // inset.
        val padding = Rect(bounds.left + inset * 2, bounds.top + inset, bitmap.width - bounds.right + inset * 2, bitmap.height - bounds.bottom + inset)
        return NinePatchChunk(xDivs, yDivs, padding)
    }
}
