/*
 * Passes a tapped tab's current adapter position to the adapter's onItemClick, doing nothing when
 * no callback is set.
 */
package app.live.gifttab

import android.view.View

class GiftTabClickListener(val adapter: GiftIndicatorAdapter, val viewHolder: GiftIndicatorAdapter.GiftTabViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener = adapter.onItemClick
        listener?.invoke(viewHolder.bindingAdapterPosition)
    }
}
