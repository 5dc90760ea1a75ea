/*
 * Fades one edge of a RecyclerView. onDraw opens an offscreen layer before the items are drawn.
 * onDrawOver then masks a strip along the chosen edge with a black-to-transparent gradient in
 * DST_IN mode and restores the canvas. An orientation of 1 fades the top or bottom, and any other
 * value fades the left or right. fadeAtStart chooses the leading edge.
 */
package app.live.askgift

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView

class FadingEdgeDecoration(
    val orientation: Int,
    val fadeLength: Float,
    val fadeAtStart: Boolean
) : RecyclerView.ItemDecoration() {

    val paint = Paint()
    /**
     * Carries the save count from onDraw to onDrawOver, so the two calls must run as a pair on the
     * same canvas.
     */
    var savedLayerId = 0
    val layerRect = RectF()
    val gradientRect = RectF()
    var gradient: LinearGradient? = null
    val xfermode =
        PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (fadeAtStart && orientation == 1) {
            // top
            gradientRect[0f, 0f, parent.width.toFloat()] = fadeLength
        } else if (fadeAtStart && orientation != 1) {
            // left
            gradientRect[0f, 0f, fadeLength] = parent.height.toFloat()
        } else if (!fadeAtStart && orientation == 1) {
            // bottom
            gradientRect[0f, parent.height.toFloat() - fadeLength, parent.width.toFloat()] =
                parent.height.toFloat()
        } else if (!fadeAtStart && orientation != 1) {
            // right
            gradientRect.set(
                parent.width - fadeLength,
                0f,
                parent.width.toFloat(),
                parent.height.toFloat()
            )
        }
        // Rebuilds the gradient only when the strip's size or position changes. layerRect holds
        // the last strip.
        if (gradientRect != layerRect) {
            layerRect.set(gradientRect)
            val left = layerRect.left
            val top = layerRect.top
            val right = if (orientation == 1) left else layerRect.right
            val bottom = if (orientation == 0) top else layerRect.bottom
            // A transparent end erases the items under DST_IN, while black keeps them. Example: at
            // the top with fadeLength 48, row 0 is fully erased and row 48 is fully kept.
            val colors = intArrayOf(
                if (fadeAtStart) Color.TRANSPARENT
                else Color.BLACK, if (!fadeAtStart) Color.TRANSPARENT
                else Color.BLACK
            )
            gradient = LinearGradient(
                left,
                top,
                right,
                bottom,
                colors,
                null,
                Shader.TileMode.CLAMP
            )
        }
        // Saved before any children are drawn, so the layer holds every item and the mask in
        // onDrawOver affects only them.
        savedLayerId = c.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), paint)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        paint.xfermode = xfermode
        paint.shader = gradient
        c.drawRect(layerRect, paint)
        paint.xfermode = null
        // Merges the masked layer back onto the RecyclerView's canvas.
        c.restoreToCount(savedLayerId)
    }

    init {
        paint.isAntiAlias = true
    }
}
