/*
 * Grid layout manager with a fixed three columns for the profile form's media.
 */
package app.live.callbacks

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The profile form's media grid: three columns (nine media at most), laid out in full inside the
 * form's scroll view, so the grid itself does not scroll.
 */
class ProfileGridLayoutManager(context: Context?) : GridLayoutManager(context, 3) {
    /**
     * With vertical scrolling off, the enclosing scroll view does all the scrolling.
     */
    override fun canScrollVertically(): Boolean = false
}
