/*
 * Drawn in onDraw, so the lines sit beneath the tab views; the paint is a translucent white.
 */
package app.ui.walltab

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** Draws a thin vertical line between neighbouring tabs of the wall's tab row. */
class DividerDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = Color.argb(0x33, 0xFF, 0xFF, 0xFF) }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Height 40 gives inset 10: a line from 10 to 30, one pixel wide at each tab's right edge.
        val inset = parent.height / 4f
        // No line after the last tab; zero or one child draws nothing.
        for (i in 0 until parent.childCount - 1) {
            val x = parent.getChildAt(i).right.toFloat()
            c.drawRect(x, inset, x + 1f, parent.height - inset, paint)
        }
    }
}
