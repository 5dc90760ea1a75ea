/*
 * Shows a row of text tabs, drawing the tab at selectedIndex at 16sp in the primary color and the
 * rest at 14sp in grey. Each view holder gets a GiftTabClickListener that reports the tapped
 * position to onItemClick; nothing here changes selectedIndex, so the caller sets it and rebinds.
 */
package app.live.gifttab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorsavio.meet.R

class GiftIndicatorAdapter : ListAdapter<String, GiftIndicatorAdapter.GiftTabViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = StringDiffCallback()
    }

    /**
     * 点击选中指定指标
     */
    var onItemClick: ((index: Int) -> Unit)? = null

    /**
     * Read only while binding, so a new value shows only after the affected items are bound again.
     */
    var selectedIndex = 0

    override fun onBindViewHolder(holder: GiftTabViewHolder, position: Int) {
        val text = getItem(position)
        with(holder.textView) {
            setText(text)
            setTextColor(resources.getColor(if (selectedIndex == position) R.color.color_primary else R.color.color_999999, null))
            textSize = if (selectedIndex == position) 16f else 14f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftTabViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val rootView = layoutInflater.inflate(R.layout.item_live_detail_gift_tab, parent, false)
        val holder = GiftTabViewHolder(rootView)
        holder.itemView.setOnClickListener(GiftTabClickListener(this, holder))
        return holder
    }

    class GiftTabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_tab_name)
    }

    class StringDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        /**
         * Identity test: an equal but separate String counts as a different item, not a changed
         * one.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem === newItem
    }
}
