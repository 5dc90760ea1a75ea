/*
 * Binds decorator items into list rows that show a thumbnail, an expiry text, a name and a status
 * tag, and it keeps one row highlighted. The tag text and icon are lazy values, built on first use
 * and then reused by every row. bindItem picks the row's state from the item: an expired item wins
 * over an in-use item, and for any other item the tag is hidden. updateSelectedPosition refreshes
 * both the old row and the new row, so only the row at selectedPosition keeps the selected
 * background.
 */
package app.decorator2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.view.BaseListAdapter
import app.view.ItemViewHolder
import app.common.DisplayUtils
import app.image.visibleOrGone
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.decorator.dress.DecoratorActivity
import com.pelrito.meet.biz.live.decorator.dress.DecoratorActivity.PositionClickListener

/**
 * 飾品
 */
class DecoratorItemAdapter(
    context: DecoratorActivity,
    click: PositionClickListener) : BaseListAdapter<DecoratorItem, DecoratorItemAdapter.DecoratorItemHolder>(context, click) {

    val expiredLabel = lazy(ExpiredDecoratorText.INSTANCE)

    val inUseLabel = lazy(InUseDecoratorText.INSTANCE)

    val inUseIcon = lazy(InUseDecoratorIcon(this))

    /**
     * Starts at 0, so the first row is drawn as selected before updateSelectedPosition is ever
     * called.
     */
    var selectedPosition = 0

    override fun bindItem(holder: ItemViewHolder?, position: Int) {
        holder as DecoratorItemHolder
        val item = getItemOrNull(position) ?: return
        DisplayUtils.loadImage(holder.thumbnail, item.thumbnailUrl)
        holder.timeText.text = item.expireTimeText
        holder.nameText.text = item.name.toString()

        // A null isExpired counts as not expired; because this check comes first, an expired item
        // that still has decorated == 1 shows the expired tag.
        if (item.isExpired == true) {
            //該飾品已過期
            holder.inUseTag.visibleOrGone = true
            holder.inUseTag.setBackgroundResource(R.drawable.metulive_shape_decorator_expire)
            holder.inUseTag.text = expiredLabel.value
            // Clears the icon that a recycled in-use row may still carry.
            holder.inUseTag.setCompoundDrawables(null, null, null, null)
        } else if (item.decorated == 1) {
            //該飾品在使用中
            holder.inUseTag.setBackgroundResource(R.drawable.metulive_shape_decorator_in_use)
            holder.inUseTag.visibleOrGone = true
            holder.inUseTag.text = inUseLabel.value
            holder.inUseTag.setCompoundDrawables(inUseIcon.value, null, null, null)
        } else {
            //該飾品不在使用中
            holder.inUseTag.visibleOrGone = false
        }

        //選中
        val selected = position == selectedPosition
        // Both branches set a background because holders are recycled and would otherwise keep the
        // previous row's look.
        if(selected) {
            holder.itemView.setBackgroundResource(R.drawable.metulive_bg_decorator_select)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.metulive_bg_decorator_normal)
        }
    }

    override fun createCustomViewHolder(viewType: Int, view: View, parent: ViewGroup): ItemViewHolder {
        return DecoratorItemHolder(view)
    }

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.metulive_decorator_item
    }

    fun updateSelectedPosition(position: Int) {
        val oldSelected = selectedPosition
        selectedPosition = position
        // Each index is refreshed only when it lies inside the list; for example, with 3 items and
        // an old position of 5 the old row is skipped.
        if(oldSelected>=0 && oldSelected<itemCount) {
            notifyItemChanged(oldSelected)
        }
        val size = itemCount
        if(selectedPosition>=0 && selectedPosition<size) {
            notifyItemChanged(selectedPosition)
        }
    }

    inner class DecoratorItemHolder(view: View) : ItemViewHolder(view) {
        val thumbnail: ImageView = itemView.findViewById(R.id.iv_source)
        val nameText: TextView = itemView.findViewById(R.id.tv_decorator_name)
        val timeText: TextView = itemView.findViewById(R.id.tv_decorator_time)
        val inUseTag: TextView = itemView.findViewById(R.id.tv_in_use_tag)
    }
}
