/*
 * Replacement span that draws the characters it covers at their measured width using the given
 * paint. These are normally its "/min" suffix, which LiveMsgSpanBuilder places there.
 */
package app.cache

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class UnitSuffixSpan():ReplacementSpan() {
    val suffix = "/min"
    val bold: Boolean? = false

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The paint is shared with surrounding text, so its fake-bold flag is saved before drawing
        // and restored afterwards.
        val bold = paint.isFakeBoldText
        if (this.bold == true) {
            paint.isFakeBoldText = true
        }
        canvas.drawText(text ?: "", start, end, x, y.toFloat(), paint)
        paint.isFakeBoldText = bold
    }

        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
            return paint.measureText(text, start, end).toInt()
    }
}
