/*
 * Shows a list of rank entries in a RecyclerView, with one trailing footer row that shows the
 * load-more state. Entries live in items, a list wrapper whose add, addAll and clear fire the
 * matching RecyclerView notifications, so callers change the data through it. getItemCount adds
 * one row for the footer when any entry exists, and getItemViewType marks that last position as
 * type 1. onCreateViewHolder and onBindViewHolder then build and fill either an entry row or the
 * footer. setLoadState changes loadState and rebinds only the footer, whose text is picked from
 * that state.
 */
package app.rank2

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.cache.LiveMsgSpanBuilder
import app.cache.ScaledDrawableSpan
import app.common.DisplayUtils
import androidx.core.content.ContextCompat
import app.databinding.LiveRankBinding
import app.databinding.TitleBadgeBinding
import app.gift3.ViewClickListener
import app.live.AppSingleton
import app.live.LiveRoomCallbacks
import strings.StringResources
import app.view.LoadMoreAdapter
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveRankData
import java.util.ArrayList
import kotlin.jvm.JvmField

/**
 * 排行列表适配器（Item ViewType + DataBinding）
 *
 * - 混合列表：0 = Item，1 = Footer（加载更多）
 * - 通过 DataBinding 自动绑定数据（liveRankData 变量）
 */
class RankListAdapter(private var rankType: String? = null, var actionListener: LiveRoomCallbacks? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 and no footer is shown until the first entries arrive.
     */
    internal val items = DelegatingList<LiveRankData>(ArrayList())

    /**
     * Read when the footer is bound, and by LoadMoreTask to skip fetching while LOADING or after
     * END. Change it through setLoadState so that the footer rebinds.
     */
    @JvmField
    internal var loadState = LoadMoreAdapter.LoadStatus.DEFAULT

    /**
     * Picks the branch by holder class rather than by position: the footer shows text for
     * loadState, and an entry row binds items[position].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseViewHolder
        if (holder is FooterViewHolder) {
            // DEFAULT and COMPLETE both offer to load more, while FAIL shows empty text.
            holder.binding.badgeText.text = when (loadState) {
                LoadMoreAdapter.LoadStatus.DEFAULT, LoadMoreAdapter.LoadStatus.COMPLETE -> StringResources.getString("common_list_footer_load_more")
                LoadMoreAdapter.LoadStatus.LOADING -> StringResources.getString("common_list_footer_loading")
                LoadMoreAdapter.LoadStatus.END -> StringResources.getString("common_list_footer_no_more")
                LoadMoreAdapter.LoadStatus.FAIL -> ""

            }
        } else if (holder is ItemViewHolder) {
            // Entries fill positions 0 until items.size and the footer comes after them, so
            // position indexes items directly.
            val liveRankData = items[position]
            val rankType = rankType
            holder.binding.avatarsWidget.updateDecoratorVisibility()
            holder.binding.liveRankData = liveRankData
            liveRankData?.let {
                holder.binding.avatarsWidget.animate = false
                holder.binding.avatarsWidget.userId = it.userId
                holder.binding.scoreText.text = RankTextFormatter.buildRankText(holder.itemView.context, rankType, liveRankData)
                // A new listener is made on each bind; kind 0 makes a click report this row's user
                // to the holder's actionListener.
                holder.binding.rootLayout.setOnClickListener(RankClickHandler(0, holder, liveRankData))
                val view = holder.binding.followButton
                // The follow button is forced hidden for entries whose userType is 1.
                view.forceGone = liveRankData.userType == 1
                view.channelId = AppSingleton.label
                view.setOnClickListener(ViewClickListener(view, 7))

                if (liveRankData.sort != null) {
                    // For example, sort 12 gives 22dp and sort 9 gives 30dp; the shadow view gets
                    // the same size as the title.
                    val scaleSize = if (liveRankData.sort!! >= 10) 22f else 30f
                    holder.binding.titleText.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        scaleSize
                    )
                    holder.binding.titleText.shadowView.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        scaleSize
                    )
                } else {
                    // This explicit reset is needed because holders are recycled: a row that last
                    // showed sort 12 would otherwise keep 22dp.
                    holder.binding.titleText.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        30f
                    )
                    holder.binding.titleText.shadowView.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        30f
                    )
                }
            }
        }
    }


    class RankTextFormatter {
        companion object {
            /**
             * Builds the score text for a row: the formatted value, or 0 when value is null, led
             * by an icon span. The icon is one drawable for rankType "rich" and another for any
             * other type, including null.
             */
            fun buildRankText(context: Context, rankType: String?, data: LiveRankData): SpannableStringBuilder {
                val drawable = if (rankType == "rich") {
                    ScaledDrawableSpan(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_live_diamonds
                        ), 0f, DisplayUtils.dpToPx(2).toInt()
                    )
                } else {
                    ScaledDrawableSpan(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_live_charming_value
                        ), 0f, DisplayUtils.dpToPx(2).toInt()
                    )
                }
                return LiveMsgSpanBuilder(context).run {
                    appendText(DisplayUtils.formatNumber(data.value ?: 0L))
                    addHeadSpan(drawable)
                    build()
                }
            }
        }
    }

    //================生命周期操作开始=====================

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1 builds an entry row. Type 1 builds the footer, styled with a
        // transparent background and 12sp text.
        return when {
            viewType != 1 -> {
                val binding = LiveRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(binding.rootLayout, actionListener, binding)
            }

            else -> {
                val binding = TitleBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.rootLayout.setBackgroundColor(Color.TRANSPARENT)
                binding.badgeText.setTextColor(parent.resources.getColor(R.color.live_room_income_load_more, null))
                binding.badgeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                FooterViewHolder(binding)
            }
        }
    }

    /**
     * Returns early when the state is unchanged, to avoid a needless rebind; otherwise it notifies
     * position itemCount - 1, which is the footer.
     */
    fun setLoadState(loadState: LoadMoreAdapter.LoadStatus) {
        if (this.loadState == loadState) {
            return
        }
        this.loadState = loadState
        notifyItemChanged(itemCount - 1)
    }

    /**
     * For example, 5 entries give 6 rows, the last being the footer; no entries give 0 rows, which
     * hides the footer too.
     */
    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 5 entries itemCount is 6, so position 5 is type 1 (the footer) and positions 0 to 4
        // are type 0.
        val type = if (itemCount == 0 || position != itemCount - 1) 0 else 1
        return type
    }

    //================生命周期操作结束=====================

    //========================定义viewHolder开始===========================================
    open class BaseViewHolder : RecyclerView.ViewHolder {
        /**
         * Copied from the adapter's actionListener when the holder is created, so later changes to
         * the adapter's field do not reach holders that already exist.
         */
        val actionListener: LiveRoomCallbacks?

        @JvmOverloads
        constructor(itemView: ConstraintLayout, actionListener: LiveRoomCallbacks? = null) : super(itemView) {
            this.actionListener = actionListener
        }
    }

    /**
     * 普通排行项（对应布局 `metulive_item_leaderboard_normal.xml`）
     */
    class ItemViewHolder(itemView: ConstraintLayout, actionListener: LiveRoomCallbacks?, val binding: LiveRankBinding) : BaseViewHolder(itemView, actionListener) {
        companion object {
            const val VIEW_TYPE_TIMELINE = 0
        }
    }

    /**
     * The footer gets no actionListener, so it defaults to null.
     */
    class FooterViewHolder(val binding: TitleBadgeBinding) : BaseViewHolder(binding.rootLayout)

    //========================定义viewHolder结束===========================================

    //========================定义集合类开始==========================================
    /**
     * 委托列表：add/addAll/clear 修改 [delegate] 后调用对应的 `notifyItem*`，其余修改不通知。
     */
    internal inner class DelegatingList<T>(private val delegate: ArrayList<T>) : MutableList<T> {
        override val size: Int
            get() = delegate.size

        override fun isEmpty() = delegate.isEmpty()

        override fun contains(element: T) = delegate.contains(element)

        override fun iterator() = delegate.iterator()

        override fun containsAll(elements: Collection<T>) = delegate.containsAll(elements)

        override fun get(index: Int) = delegate[index]

        override fun indexOf(element: T) = delegate.indexOf(element)

        override fun lastIndexOf(element: T) = delegate.lastIndexOf(element)

        override fun listIterator() = delegate.listIterator()

        override fun listIterator(index: Int) = delegate.listIterator(index)

        override fun subList(fromIndex: Int, toIndex: Int) = delegate.subList(fromIndex, toIndex)

        /**
         * Positions match indices in delegate, so the inserted row's position is the same index.
         */
        override fun add(index: Int, element: T) {
            delegate.add(index, element)
            notifyItemInserted(index)
        }

        override fun add(element: T): Boolean {
            return delegate.add(element).also {
                // After the add, itemCount - 1 is the footer, so one less is the new last entry.
                // For example, adding to 3 entries makes itemCount 5 and notifies position 3.
                notifyItemInserted(itemCount - 1 - 1)
            }
        }

        override fun addAll(index: Int, elements: Collection<T>): Boolean {
            return delegate.addAll(index, elements).also {
                notifyItemRangeInserted(index, elements.size)
            }
        }

        override fun addAll(elements: Collection<T>): Boolean {
            // Read before the add: with 3 items itemCount is 4 and start is 3, the old footer
            // position where new items begin; an empty list starts at 0.
            val pre = itemCount
            val start = delegate.size
            return delegate.addAll(elements).also {
                // The count passed is the growth in itemCount: adding 2 to 3 items reports 2 rows
                // inserted from 3; adding 2 to an empty list reports 3 (items plus footer).
                notifyItemRangeInserted(start, itemCount - pre)
            }
        }

        override fun clear() {
            // itemCount is read before clearing so the removed range includes the footer. For
            // example, 3 entries remove 4 rows, and an empty list removes 0.
            val pre = itemCount
            delegate.clear()
            notifyItemRangeRemoved(0, pre)
        }

        override fun remove(element: T) = delegate.remove(element)

        override fun removeAt(index: Int) = delegate.removeAt(index)

        override fun removeAll(elements: Collection<T>) = delegate.removeAll(elements)

        override fun retainAll(elements: Collection<T>) = delegate.retainAll(elements)

        override operator fun set(index: Int, element: T) = delegate.set(index, element)
    }
    //========================定义集合类结束==========================================
}
