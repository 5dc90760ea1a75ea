/*
 * Draws a span's text over a drawable that is wider than the text: getSize reserves the text width
 * plus 17dp, and draw stretches the drawable from 2dp in to the end of that width, from the ascent
 * line down to the line bottom, then draws the text on top.
 */
package app.cache

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import util.dp2pxf

/**
 * 自定义iconSpan
 */
class IconSpan(private val drawable: Drawable?) : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return (paint.measureText(text, start, end) + 17.dp2pxf()).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        drawable?.setBounds(
            2.dp2pxf().toInt() + x.toInt(),
            (paint.ascent() + y).toInt(),  // y为基线下端的y坐标，paint.ascent()为基线到字符上端最高处的距离，为负值，故这里top值为字符最高处的y坐标，字符将显示在drawable正中间
            (x + paint.measureText(text, start, end) + 17.dp2pxf()).toInt(),
            bottom
        )
        drawable?.draw(canvas)
        // The text starts 10dp in, 8dp past the drawable's left edge, which leaves 7dp of drawable
        // to the right of the text.
        canvas.drawText(text ?: "", start, end, x + 10.dp2pxf(), y.toFloat(), paint)
    }
}
