/*
 * Sets item offsets for a list or grid with spanCount columns. The spacing gap goes between rows
 * along the scroll axis, and edgeOffset goes across it; horizontal orientation swaps the two axes.
 * Row numbers come from the adapter's item count, so an adapter must be attached when offsets are
 * asked for. Other orientation values leave outRect as the super call set it.
 */
package com.pelrito.meet.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.floor

class GridSpacingDecoration(
    val spacing: Int,
    val includeEdge: Boolean = false,
    val orientation: Int = RecyclerView.VERTICAL,
    val spanCount: Int = 1
) : RecyclerView.ItemDecoration() {

    private val edgeOffset = 0
    private val reverse = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        var top: Int
        var bottom: Int
        var left: Int
        var right: Int

        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // Uses !!, so a RecyclerView with no adapter throws here.
        val total = parent.adapter!!.itemCount
        // Example: with 10 items and spanCount 3, totalRow is ceil(3.33)=4. Position 7 falls in
        // row floor(2.33)=2, column 1.
        val totalRow = ceil(total / spanCount.toFloat()).toInt()
        val row = floor(position / spanCount.toFloat()).toInt()

        top = (if (includeEdge && row == 0) 1f else 0f).toInt() * spacing
        // Each row gets spacing below it. The last row is the exception when includeEdge is off.
        // With includeEdge on, the first row also gets spacing on top.
        bottom = (if (!includeEdge && row == totalRow - 1) 0f else 1f).toInt() * spacing
        left = (if (reverse && column == 0) 1f else 0f).toInt() * edgeOffset
        // edgeOffset is 0, so the cross-axis sides come out as 0 whichever branch is taken.
        right = (if (!reverse && column == spanCount - 1) 0f else 1f).toInt() * edgeOffset

        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = top
            outRect.bottom = bottom
            outRect.left = left
            outRect.right = right
        } else if (orientation == RecyclerView.HORIZONTAL) {
            // In horizontal mode, row gaps move to left and right, and column offsets move to top
            // and bottom.
            top = (if (reverse && column == 0) 1f else 0f).toInt() * edgeOffset
            bottom = (if (!reverse && column == spanCount - 1) 0f else 1f).toInt() * edgeOffset
            left = (if (includeEdge && row == 0) 1f else 0f).toInt() * spacing
            right = (if (!includeEdge && row == totalRow - 1) 0f else 1f).toInt() * spacing

            outRect.top = top
            outRect.bottom = bottom
            outRect.left = left
            outRect.right = right
        }
    }
}
