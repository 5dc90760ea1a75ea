/*
 * Renders the decorator category tabs as cells, each one third of the parent's width. The tab at
 * selectedPosition shows white bold text and a visible marker, and every other tab shows a lighter
 * color in the normal face. The width is worked out when a holder is created and is applied in the
 * holder's init block.
 */
package app.decorator2

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.view.BaseListAdapter
import app.view.ItemViewHolder
import app.image.visibleOrGone
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.decorator.dress.DecoratorActivity
import com.pelrito.meet.biz.live.decorator.dress.DecoratorActivity.TabSelectListener

/**
 * 飾品tab
 */
class DecoratorTabAdapter(
    context: DecoratorActivity,
    click: TabSelectListener) : BaseListAdapter<DecoratorActivity.DecoratorTab, DecoratorTabAdapter.DecoratorTabHolder>(context, click) {
    var selectedPosition = 0

    /**
     * Parsed once per adapter as an ARGB color and reused for every unselected tab.
     */
    val unSelectColor = Color.parseColor("#FFC9C4FF")

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        return super.onCreateViewHolder(viewGroup, viewType) as ItemViewHolder
    }

    /**
     * Every styling property is set in both branches, so recycled holders never keep the previous
     * tab's look.
     */
    override fun bindItem(holder: ItemViewHolder?, position: Int) {
        holder as DecoratorTabAdapter.DecoratorTabHolder
        val d = getItemOrNull(position) ?: return
        holder.tabText.text = d.tabName
        val selected = position == selectedPosition
        holder.tagView.visibleOrGone = selected
        if(selected) {
            holder.tabText.setTextColor(Color.WHITE)
            holder.tabText.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            holder.tabText.setTextColor(unSelectColor)
            holder.tabText.setTypeface(Typeface.DEFAULT)
        }
    }

    override fun createCustomViewHolder(viewType: Int, view: View, parent: ViewGroup): ItemViewHolder {
        // Uses the parent's width at the time the holder is created, with integer division; for
        // example, a width of 1080 gives cells of 360.
        val itemWidth = parent.width / 3
        return DecoratorTabHolder(view, itemWidth)
    }

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.metulive_decorator_tab_item
    }

    inner class DecoratorTabHolder(view: View, width: Int) : ItemViewHolder(view) {
        val tabText: TextView = itemView.findViewById(R.id.tv_tab)
        val tagView: View = itemView.findViewById(R.id.v_tag)

        init {
            val layoutParams = itemView.layoutParams
            // When the inflated view has no layout params, the width from the layout file is kept.
            if(layoutParams!=null) {
                layoutParams.width = width
                itemView.layoutParams = layoutParams
            }
        }
    }
}
