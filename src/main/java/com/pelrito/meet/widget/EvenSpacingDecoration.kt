/*
 * Gives the items of a four-column grid equal shares of each horizontal gap. Because includeEdge
 * is false, the else branch runs: only gaps between columns and between rows are filled, and the
 * outer edges stay empty.
 */
package com.pelrito.meet.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EvenSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    private val spanCount = 4
    private val includeEdge = false
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Example: with spacing 20, column 1 gets left 1*20/4=5 and right 20-2*20/4=10, and column
        // 2 gets left 10. The right offset of one item plus the left offset of the next always
        // adds up to spacing.
        val column = position % spanCount
        if (includeEdge) {
            outRect.left =
                spacing - column * spacing / spanCount
            outRect.right =
                (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right =
                spacing - (column + 1) * spacing / spanCount
            // Positions 0 to 3 form the first row and get no top gap. Every later row gets spacing
            // above it.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
