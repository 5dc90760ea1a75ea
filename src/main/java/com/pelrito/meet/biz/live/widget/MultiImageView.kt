/*
 * A view that lays out a list of drawables in one row, scaled to a shared height and separated by
 * drawableDivider pixels (10dp by default). onMeasure sets every bound and the view's size, while
 * onDraw only draws them, which is why setDrawable requests a layout before invalidating.
 */
package com.pelrito.meet.biz.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class MultiImageView(context: Context, attrs: AttributeSet?): View(context, attrs) {

    var drawableDivider: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)
    private val drawables = ArrayList<Drawable>()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (drawable in drawables) {
            drawable.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var height = 0
        for (drawable in drawables) {
            if (height < drawable.intrinsicHeight) {
                height = drawable.intrinsicHeight
            }
        }
        // The height is the tallest intrinsic height, limited by the parent's spec; it is 0 when
        // the list is empty.
        height = resolveSize(height, heightMeasureSpec)

        for (drawable in drawables) {
            // Keeps each drawable's aspect ratio at the resolved height; for example, a 100x50
            // drawable at height 100 becomes 200 wide.
            val width = (height.toFloat() * drawable.intrinsicWidth / drawable.intrinsicHeight).toInt()
            drawable.setBounds(0, 0, width, height)
        }

        var newWidth = if (drawables.size > 0) drawables[0].bounds.width() else 0
        for (i in 1 until drawables.size) {
            // Each drawable is moved by the previous one's right edge plus the divider, so the
            // offset includes earlier widths.
            drawables[i].setBounds(drawables[i].bounds.left + drawables[i - 1].bounds.right + drawableDivider.toInt(),
                drawables[i].bounds.top,
                drawables[i].bounds.right + drawables[i - 1].bounds.right + drawableDivider.toInt(),
                drawables[i].bounds.bottom)
            if (i == drawables.size - 1) {
                // For example, widths 40 and 60 with a divider of 10: the second drawable spans 50
                // to 110, so the width is 110.
                newWidth = drawables[i].bounds.right - drawables[0].bounds.left
            }
        }

        newWidth = resolveSize(newWidth, widthMeasureSpec)
        setMeasuredDimension(newWidth, height)
    }

    /**
     * Copies the items into its own list, so later changes to the caller's list are not seen, then
     * remeasures and redraws.
     */
    fun setDrawable(drawables: List<Drawable>) {
        this.drawables.clear()
        this.drawables.addAll(drawables)

        requestLayout()
        invalidate()
    }

}
