/*
 * Shows the decorator tabs as labels and keeps track of which one is selected. It only reports
 * taps through onTabSelected. The owner must update selectedIndex and notify the changed rows
 * itself, as DecoratorDialog does.
 */
package app.decorator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LabelViewHolder
import app.image.setVisibleOrGone
import com.lorsavio.meet.R

class TabAdapter(data: ArrayList<Data>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var tabs: List<Data> = data
    var selectedIndex = 0
    var onTabSelected: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = TabViewHolder(
            LabelViewHolder.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.metulive_item_decorator_dialog_tab, parent, false)
            )
        )
        holder.binding.rootView.setOnClickListener(TabClickListener(this,holder))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as TabViewHolder
        val item = tabs[position]

        // A null count shows the bare name. Otherwise the count is added in parentheses, so a name
        // "X" with count 3 shows as "X(3)".
        vh.binding.labelView.text = if (item.count == null) {
            item.name
        } else {
            "${item.name}(${item.count})"
        }

        val selected = selectedIndex == position
        // The selected tab is drawn in opaque white and the others in white at 0x99 alpha. The
        // arrow is visible only under the selected tab.
        vh.binding.labelView.setTextColor(if (selected) 0xFFFFFFFF.toInt() else 0x99FFFFFF.toInt())
        vh.binding.ivDecoratorArrow.setVisibleOrGone(selected)
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    class TabViewHolder(val binding: LabelViewHolder) : RecyclerView.ViewHolder(binding.rootView)

    /**
     * type lists the decorator types this tab holds. count is mutable so it can be filled in after
     * the tab is created.
     */
    data class Data(val name: String, val type: List<Int>, var count: Int?)
}
