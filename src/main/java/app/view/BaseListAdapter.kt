/*
 * A generic RecyclerView adapter that lays out header views, then data items, then footer views in
 * a single position range. Headers and footers are prebuilt views kept in SparseArrays keyed by
 * their view type. Data rows take their type from getCustomViewType and their layout from
 * getItemLayoutRes, which subclasses override. Holder creation routes by view type, and binding
 * skips headers and footers, passing bindItem an index into items. A click listener and a holder
 * tag are attached only to data rows.
 */
package app.view

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat

open class BaseListAdapter<T, VH : ItemViewHolder>(
    val context: Context,
    val listener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val DF: DecimalFormat by lazy { DecimalFormat("0.00") }
    var items: ArrayList<T> = arrayListOf()

    val inflater: LayoutInflater = LayoutInflater.from(context)
    val headerViews = SparseArray<View>()
    private val footerViews = SparseArray<View>()
    /**
     * Returns null for any index outside items, including negative ones, and for an empty list.
     */
    fun getItem(position: Int): T? {
        return items.takeIf { it.isNotEmpty() && position in it.indices }?.get(position)
    }
    fun getItemOrNull(position: Int): T? = if (position in items.indices) items[position] else null

    override fun getItemCount(): Int {
        return items.size + headerViews.size() + footerViews.size()
    }

    /**
     * Example with 2 headers, 5 items and 1 footer: itemCount is 8; positions 0–1 return header
     * keys, 2–6 call getCustomViewType with the adapter position rather than the item index, and 7
     * gives footerViews.keyAt(1 - (8 - 7)) = keyAt(0).
     */
    override fun getItemViewType(position: Int): Int = when {
        position < headerViews.size() -> headerViews.keyAt(position)
        position < itemCount - footerViews.size() -> getCustomViewType(position)
        else -> footerViews.keyAt(footerViews.size() - (itemCount - position))
    }

    open fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Headers and footers keep whatever content their stored view already holds; only data
        // rows reach bindItem.
        if (position < headerViews.size() || position >= itemCount - footerViews.size()) {
            return
        }
        // Subtracting the header count turns the adapter position into an items index, e.g.
        // position 3 with 2 headers binds items[1].
        bindItem(holder, position - headerViews.size())
    }

    open fun bindItem(holder: ItemViewHolder?, position: Int) {

    }

    open fun getItemLayoutRes(viewType: Int): Int {
        return 0
    }

    open fun getCustomViewType(position: Int): Int {
        return 0
    }

    open fun createCustomViewHolder(viewType: Int, itemView: View, parent: ViewGroup): ItemViewHolder? {
        return null
    }

    /**
     * True when viewType is not a key in either the header or the footer array.
     */
    fun isDataPosition(viewType: Int): Boolean {
        return headerViews.indexOfKey(viewType) < 0 && footerViews.indexOfKey(viewType) < 0
    }

    /**
     * A null list clears items; either way the whole list is refreshed with notifyDataSetChanged.
     */
    open fun setData(data: List<T>?) {
        if (data != null) {
            items.clear()
            items.addAll(data)
        } else {
            items.clear()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as ItemViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    open fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        var itemView: View? = null
        // Header and footer views are stored instances, returned as they are for their type rather
        // than inflated.
        if (headerViews.indexOfKey(viewType) >= 0) { // header
            itemView = headerViews[viewType]
        } else if (footerViews.indexOfKey(viewType) >= 0) { // footer
            itemView = footerViews[viewType]
        } else {
            val layoutRes = getItemLayoutRes(viewType)
            // With the default layout of 0, require fails and throws IllegalArgumentException.
            if (layoutRes > 0) {
                itemView = inflater.inflate(layoutRes, parent, false)
            } else {
                require(value = false) { "you must implement method onGetItemView or override onGetItemViewRes" }
            }
        }
        // The click handler reads the holder from the view tag, which is set below under the same
        // data-row condition. It reports adapterPosition, which counts headers, not the items
        // index.
        listener?.takeIf { isDataPosition(viewType) }?.let { clickListener ->
            itemView!!.setOnClickListener { view ->
                val holder = view.tag as ItemViewHolder
                clickListener.onItemClick(holder.adapterPosition)
            }
        }
        var viewHolder: ItemViewHolder? = null
        if (isDataPosition(viewType)) {
            viewHolder = createCustomViewHolder(viewType, itemView!!, parent)
        }
        // A subclass returning null from createCustomViewHolder gets a plain ItemViewHolder around
        // the same view.
        return (viewHolder ?: ItemViewHolder(itemView!!)).also {
            if (isDataPosition(viewType)) {
                itemView!!.tag = it
            }
        }
    }

    interface OnItemClickListener {

        fun onItemClick(position: Int)
    }

}
