/*
 * Passes a tab tap to the adapter's onTabSelected with the holder's position at click time, which
 * can be NO_POSITION.
 */
package app.decorator

import android.view.View

class TabClickListener(private val ta:TabAdapter, private val vh:TabAdapter.TabViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        ta.onTabSelected?.invoke(vh.bindingAdapterPosition)
    }
}
