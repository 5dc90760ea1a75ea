/*
 * Extends the binding adapter with optional listener slots for item actions, position clicks,
 * tracked events and scroll position, declared both on the adapter and on its view holders.
 * Subclasses supply only the view holder and binding. The layout id and the bind step are fixed.
 * Every bind first runs the parent's binding, then reports the bound position and the current item
 * count to the scroll listener if one is set.
 */
package app.list

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import app.image.BaseBindingAdapter
import com.lorsavio.meet.R

abstract class BaseListAdapter<T, BD : ViewDataBinding, VH : BaseBindingAdapter.BaseBindingViewHolder<T, BD>>(
    context: Context,
    items: ArrayList<T>
) : BaseBindingAdapter<T, BD, VH>(context, items) {
    var actionListener: OnItemActionListener? = null
    var clickListener: OnPositionClickListener? = null
    var eventListener: OnEventListener? = null
    var scrollListener: OnPositionChangedListener? = null

    interface OnEventListener {
        fun onLinkOpened(link: String)

        fun onTrackEvent(event: String, key: String, value: String)
    }

    interface OnItemActionListener {
        fun onActionRequested(action: String, data: String)

        fun onItemClick(position: Int)
    }

    interface OnPositionChangedListener {
        fun onPositionChanged(position: Int, itemCount: Int)
    }

    interface OnPositionClickListener {
        fun onPositionClick(position: Int)
    }

    /**
     * Holder-level listener slots, separate from the adapter's; nothing in this adapter copies the
     * adapter's listeners into them.
     */
    abstract class BaseViewHolder<T, BD>(view: View, binding: BD) : BaseBindingAdapter.BaseBindingViewHolder<T, BD>(view, binding) {
        var actionListener: OnItemActionListener? = null
        var clickListener: OnPositionClickListener? = null
        var eventListener: OnEventListener? = null
    }

    /**
     * Final, so every subclass inflates this same item layout and cannot choose another.
     */
    final override fun getLayoutId(): Int {
        return R.layout._item_popular
    }

    /**
     * Binding a row doubles as a scroll signal: with 40 items, binding position 38 reports (38,
     * 40), letting a listener compare the two. Nothing is reported when no listener is set.
     */
    final override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        // Read into a local so the null check can smart-cast; the mutable property itself could
        // not be.
        val onPositionChangedListener = this.scrollListener
        if (onPositionChangedListener != null) {
            onPositionChangedListener.onPositionChanged(position, itemCount)
        }
    }
}
