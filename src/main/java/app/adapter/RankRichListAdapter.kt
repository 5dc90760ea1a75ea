/*
 * Shows ranked users in a list, with one footer row after the data whose text follows the load
 * state. getItemCount adds the footer only when items exist, and getCustomViewType treats position
 * items.size as that footer, so the two must agree on the extra row. The footer is inflated and
 * bound here, while data rows go through the base adapter to bindItem with a data-bound holder.
 * setLoadState redraws only the last row, which is the footer whenever the list is non-empty.
 */
package app.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.facebook.R
import com.pelrito.meet.biz.live.LiveContributeRankData
import app.databinding.RoomMemberBinding
import app.view.BaseListAdapter
import app.view.ItemViewHolder
import app.view.LoadMoreAdapter
import app.melritia.DispatchClickListener
import strings.StringResources
import app.image.setVisibleOrGone
import app.common.DisplayUtils.levelIconRes
import app.common.formatCount

class RankRichListAdapter(context: Context) : BaseListAdapter<LiveContributeRankData, ItemViewHolder>(context, null) {
    var itemClickListener: ((LiveContributeRankData) -> Unit)? = null
    /**
     * Read by LoadMoreRunnable, which skips loading while LOADING or after END. Change it through
     * setLoadState so the footer is redrawn.
     */
    @JvmField
    var loadState: LoadMoreAdapter.LoadStatus = LoadMoreAdapter.LoadStatus.DEFAULT

    override fun bindItem(holder: ItemViewHolder?, position: Int) {
        holder as RankRichViewHolder
        // The !! throws if getItem returns null for a data position.
        getItem(position)!!.let {
            // Each bind replaces the row's click listener, so a recycled row carries the current
            // item rather than an old one.
            holder.binding.root.setOnClickListener(DispatchClickListener(1, this, it))
            holder.binding.scoreText.text = it.sort?.toString()
            holder.binding.avatarWidget.animate = false
            holder.binding.avatarWidget.userId = it.userId
            holder.binding.avatarWidget.avatarUrl = it.avatar
            holder.binding.levelText.text = it.nickname
            // The text is cleared to null when the entry has no value; otherwise the value is
            // formatted by formatCount.
            holder.binding.rankText.text = it.value?.let {
                formatCount(it)
            }
            // The level badge is hidden when no icon matches the level, and is shown with that
            // icon otherwise.
            val icon = levelIconRes(it.level)
            holder.binding.badgeOne.setVisibleOrGone(icon != null)
            icon?.let { iconRes ->
                holder.binding.badgeOne.setImageResource(iconRes.toInt())
            }
            it.rankActivityLabel?.iconUrl
        }
    }

    // one extra row for the footer once the list has items
    override fun getItemCount(): Int {
        var itemCount = super.getItemCount()
        // With 10 entries this returns 11, the last row being the footer. An empty list returns 0,
        // so no footer shows.
        if (!items.isEmpty()) {
            itemCount++
        }
        return itemCount
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Footer rows are bound here instead of in bindItem, which casts to RankRichViewHolder and
        // would fail on the plain footer holder.
        if (getItemViewType(position) == LIST_ITEM_VIEW_TYPE_FOOTER) {
            var footerTextRes: String? = ""
            when (loadState) {
                LoadMoreAdapter.LoadStatus.DEFAULT, LoadMoreAdapter.LoadStatus.COMPLETE -> footerTextRes = StringResources.getString("common_list_footer_load_more")
                LoadMoreAdapter.LoadStatus.LOADING -> footerTextRes = StringResources.getString("common_list_footer_loading")
                LoadMoreAdapter.LoadStatus.END -> footerTextRes = StringResources.getString("common_list_footer_no_more")
                // FAIL leaves the footer text blank.
                LoadMoreAdapter.LoadStatus.FAIL -> footerTextRes = ""
            }
            (holder.findView(R.id.text) as TextView).text = footerTextRes
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return if (viewType == LIST_ITEM_VIEW_TYPE_FOOTER) {
            // The footer uses its own layout, restyled to a transparent background with 12sp white
            // text.
            val footer = ItemViewHolder(inflater.inflate(com.lorsavio.meet.R.layout.metulive_item_footer, parent, false))
            footer.findView<View>(com.lorsavio.meet.R.id.root).setBackgroundColor(0)
            (footer.findView(R.id.text) as TextView).setTextColor(parent.resources.getColor(com.lorsavio.meet.R.color.color_ffffff, null))
            (footer.findView(R.id.text) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            footer
        } else super.createItemViewHolder(parent, viewType)
    }

    override fun getCustomViewType(position: Int): Int {
        // Position items.size is the slot just past the data, matching the extra row that
        // getItemCount counts.
        return if (position == items.size && !items.isEmpty()) {
            LIST_ITEM_VIEW_TYPE_FOOTER
        } else {
            LIST_ITEM_VIEW_TYPE_ITEM
        }
    }

    /**
     * Every non-footer view type uses the same row layout.
     */
    override fun getItemLayoutRes(viewType: Int): Int {
        return com.lorsavio.meet.R.layout.item_rank_rich
    }

    class RankRichViewHolder(val binding: RoomMemberBinding) : ItemViewHolder(binding.root)

    override fun createCustomViewHolder(viewType: Int, itemView: View, parent: ViewGroup): ItemViewHolder {
        /**
         * The !! throws if the inflated row has no binding of this type.
         */
        return RankRichViewHolder(DataBindingUtil.bind<RoomMemberBinding>(itemView)!!)
    }

    fun setLoadState(loadState: LoadMoreAdapter.LoadStatus) {
        // Skips the redraw when the state is unchanged.
        if (this.loadState == loadState) return
        this.loadState = loadState
        // itemCount - 1 is the footer when the list has items. For example, 5 entries give a count
        // of 6 and redraw index 5.
        notifyItemChanged(itemCount - 1)
    }

    companion object {
        private const val LIST_ITEM_VIEW_TYPE_ITEM = 0
        private const val LIST_ITEM_VIEW_TYPE_FOOTER = 1
    }
}
