/*
 * Holds the selected index and its listener for a list adapter; the rows' holders keep a reference
 * to this selector.
 */
package itemselect

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A single-choice list: a row tapped (guardian.ClickDispatcher, action 1) becomes [selected], the
 * list is redrawn so the old selection clears, and [listener] is told the new index.
 */
class ItemSelector(val adapter: RecyclerView.Adapter<*>) {
    /**
     * Starts at 0, so the first row counts as selected before any tap.
     */
    var selected = 0
    /**
     * Optional; with no listener a new selection isn't reported.
     */
    var listener: Listener? = null

    interface Listener {
        fun onSelected(position: Int)
    }

    /** A row of the list; its view's tag holds the row's index. */
    open class ItemHolder(val outer: ItemSelector, itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            const val defaultFlag = 0
        }
    }
}
