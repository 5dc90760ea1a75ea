// Stand-in for SVGAPlayer's drawable, carried by the app as app.svga.EnterAnimDrawable
// (SVGAPlayer is not served here). A still renderer: it draws the entity's images side by side
// and its texts, scaled to the view box, and nothing moving.
package app.svga

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint

class EnterAnimDrawable @JvmOverloads constructor(
    val videoItem: SvgaVideoItem?,
    val dynamicEntity: DynamicEntity = DynamicEntity(),
) : Drawable() {

    /**
     * Draws one fixed still, unlike SVGAPlayer's drawable, which draws each frame's sprites with
     * the dynamic images and texts in their slots.
     */
    override fun draw(canvas: Canvas) {
        val box = bounds
        if (box.isEmpty) return
        val images = dynamicEntity.images.values.toList()
        if (images.isNotEmpty()) {
            val w = box.width() / images.size
            images.forEachIndexed { i, bitmap ->
                canvas.drawBitmap(bitmap, null, Rect(box.left + i * w, box.top, box.left + (i + 1) * w, box.bottom), null)
            }
        }
        var y = box.top.toFloat()
        for ((key, text) in dynamicEntity.texts) {
            val paint = dynamicEntity.textPaints[key] ?: TextPaint()
            y += paint.textSize
            val x = if (paint.textAlign == android.graphics.Paint.Align.RIGHT) box.right.toFloat() else box.left.toFloat()
            canvas.drawText(text, x, y, paint)
        }
    }

    override fun getIntrinsicWidth(): Int = videoItem?.viewBoxWidth?.toInt() ?: -1

    override fun getIntrinsicHeight(): Int = videoItem?.viewBoxHeight?.toInt() ?: -1

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
