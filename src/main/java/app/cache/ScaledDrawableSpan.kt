/*
 * Places a drawable inline, scaled to a multiple of the line's text height with its intrinsic
 * aspect ratio kept. It adds dp margins at the sides and can shift it up or down by a dp offset.
 * getSize and draw derive the same width from the paint metrics, so the following text lines up
 * with the drawn image.
 */
package app.cache

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import util.dp2pxf

/**
 * 自定义ImageSpan
 */
class ScaledDrawableSpan @JvmOverloads constructor(
    private val drawable: Drawable?,
    private val scale: Float = 1f, private val leftMargin: Int = 0, private val rightMargin: Int = 0,
    private val offsetY: Int = 0
) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas, text: CharSequence?,
        start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        drawable?.let {
            val tew = drawable.intrinsicWidth
            val teh = drawable.intrinsicHeight
            // A zero intrinsic height falls back to the width, so the ratio becomes 1 and the
            // image is drawn square.
            val eh = if (teh == 0) tew else teh
            val h = (paint.descent() - paint.ascent()) * scale
            // Centres the box of height h on the text. Example: ascent -30, descent 10, scale 1.5
            // gives h 60 and extra (-30 + 60 - 10) / 2 = 10, so the box spans y - 40 to y + 20,
            // 10px beyond each text edge.
            val l = paint.ascent() + y - (paint.ascent() + h - paint.descent()) / 2 + offsetY.dp2pxf()
            val rect = Rect(
                (x + leftMargin.dp2pxf()).toInt(),
                l.toInt(),
                (x + leftMargin.dp2pxf() + h * tew * 1f / eh).toInt(),
                (l + h).toInt()
            )
            it.bounds = rect
            it.draw(canvas)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return drawable?.let {
            val tew = drawable.intrinsicWidth
            val teh = drawable.intrinsicHeight
            val eh = if (teh == 0) tew else teh
            val w = tew * scale
            // Here h is really the drawn width (text height times scaled width over height),
            // matching draw; a null drawable reserves no space.
            val h = (paint.descent() - paint.ascent()) * w / eh
            (h + (leftMargin + rightMargin).dp2pxf()).toInt()
        } ?: 0
    }
}
