/*
 * Shows a live-room ranking list in which the first three positions use separate podium layouts
 * bound by TopRankHolder, and later positions use the data-bound NormalRankHolder. The base
 * load-more adapter asks for a view type, then a layout and a holder for that type, and bindItem
 * hands each holder its item. Both holders format the score through RankValueFormatter with the
 * adapter's rankType. Clicks leave through ClickRouter, RankItemClickListener and the stored room
 * callbacks.
 */
package live.rank

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.cache.LiveMsgSpanBuilder
import app.cache.ScaledDrawableSpan
import app.callcard.DispatchingClickListener
import app.common.DisplayUtils
import app.databinding.LiveRankBinding
import app.live.AppSingleton
import app.live.LiveRoomCallbacks
import app.view.ItemViewHolder
import app.view.LoadMoreAdapter
import clicklisteners.RankClickListener
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveRankData
import com.pelrito.meet.biz.live.widget.FollowButton2
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget

class LeaderboardAdapter(
    context: Activity,
    messageListener: LiveRankView
) : LoadMoreAdapter<LiveRankData, LeaderboardAdapter.RankHolder>(context) {

    /**
     * Passed to the value formatter for every row: "rich" selects the diamond icon, anything
     * else the charm icon.
     */
    var rankType: String = "anchor"
    /**
     * Read only when a normal holder is created, so replacing it later leaves existing holders
     * with the old callbacks.
     */
    var messageListener: LiveRoomCallbacks? = messageListener

    // The first three positions get their own view types (1..3) for the podium layouts.
    override fun getItemViewType(i: Int): Int {
        // With no items, positions 0..2 also get the base type, so the podium types are not used.
        if (items.isEmpty()) return super.getItemViewType(i)
        // Position 0 maps to type 1 and item_rank_anchor_no2, position 1 to type 2 and no1, and
        // position 2 to type 3 and no3. Position 3 onwards gets the base type.
        return if (i < 3) i + 1 else super.getItemViewType(i)
    }

    override fun bindItem(holder: ItemViewHolder?, i: Int) {
        holder as RankHolder
        holder.bind(getItem(i))
    }

    override fun createCustomViewHolder(i: Int, view: View, parent: ViewGroup): RankHolder = when (i) {
        1, 2, 3 -> TopRankHolder(view)
        else -> NormalRankHolder(view, messageListener, androidx.databinding.DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(view)!! as LiveRankBinding)
    }

    override fun getItemLayoutRes(i: Int): Int = when (i) {
        1 -> R.layout.item_rank_anchor_no2
        2 -> R.layout.item_rank_anchor_no1
        3 -> R.layout.item_rank_anchor_no3
        else -> R.layout.metulive_item_leaderboard_normal
    }

    open inner class RankHolder(itemView: View, listener: LiveRoomCallbacks?) : ItemViewHolder(itemView) {

        open fun bind(data: LiveRankData?) {
        }
    }

    inner class NormalRankHolder(
        itemView: View,
        listener: LiveRoomCallbacks?,
        val binding: LiveRankBinding
    ) : RankHolder(itemView, listener) {

        init {
            // The item is looked up by position at click time, so the listener is set once per
            // holder and not on each bind.
            itemView.setOnClickListener(RankItemClickListener(this@LeaderboardAdapter, this, listener))
        }

        // Decorator image views removed from the tags layout, reused on the next bind.
        val freeImageViewCache = ArrayList<ImageView>(20)

        /**
         * Built once per holder on first use: 14dp tall, 6dp end margin, 2dp top and bottom
         * margins. The same instance is passed to every tag view this holder adds.
         */
        val marginParams: ViewGroup.MarginLayoutParams by lazy {
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(14).toInt())
            layoutParams.marginEnd = DisplayUtils.dpToPx(6).toInt()
            layoutParams.topMargin = DisplayUtils.dpToPx(2).toInt()
            layoutParams.bottomMargin = DisplayUtils.dpToPx(2).toInt()
            layoutParams
        }

        override fun bind(data: LiveRankData?) {
            if (data == null) {
                return
            }
            binding.avatarsWidget.updateDecoratorVisibility()
            binding.setLiveRankData(data)
            binding.avatarsWidget.setUserId(data.userId)
            // rankType is read at bind time, so rows already on screen keep their icon until they
            // are rebound.
            binding.scoreText.text = RankValueFormatter.buildValueText(itemView.context, rankType, data)
            val followButton = binding.followButton
            // Set on every bind, true or false, so a recycled holder does not carry another row's
            // hidden state.
            followButton.setForceGone(data.userType == 1)
            followButton.setChannelId(AppSingleton.label)
            followButton.setOnClickListener(DispatchingClickListener(followButton, 2))
            val titleText = binding.titleText
            val sort = data.sort
            // Two-digit ranks get a smaller font.
            val textSize = if (sort != null && sort >= 10) 22.0f else 30.0f
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The shadow view gets the same size so the two
            // texts match.
            titleText.setTextSize(1, textSize)
            titleText.shadowView.setTextSize(1, textSize)
            if (binding.tagsLayout.childCount > 1) {
                // The range is fixed before the loop starts. With 4 children it runs 3 times, each
                // time taking the current first child, so only the last child stays. Removed image
                // views go to the cache.
                for (i in 1 until binding.tagsLayout.childCount) {
                    val childAt = binding.tagsLayout.getChildAt(0)
                    if (childAt is ImageView) {
                        freeImageViewCache.add(childAt)
                    }
                    binding.tagsLayout.removeView(childAt)
                }
            }
            data.userDecoratorLabels?.extraDecoratorLabel?.forEachIndexed { index, item ->
                val imageView: ImageView
                if (freeImageViewCache.isNotEmpty()) {
                    imageView = freeImageViewCache.removeAt(0)
                    // Cleared first so the reused view starts without another row's picture.
                    imageView.setImageDrawable(null)
                } else {
                    imageView = ImageView(this@LeaderboardAdapter.context)
                }
                DisplayUtils.loadImage(imageView, item.sourceUrl)
                // Inserting at the label index places the new tag views ahead of the child that
                // the removal loop kept.
                binding.tagsLayout.addView(imageView, index, marginParams)
            }
        }
    }

    inner class TopRankHolder(view: View) : RankHolder(view, messageListener) {
        val avatarView: MutilAvaterWidget = view.findViewById(R.id.iv_avatar)
        val nameView: TextView = view.findViewById(R.id.tv_rank_name)
        val valueView: TextView = view.findViewById(R.id.tv_rank_value)
        val followButton: FollowButton2 = view.findViewById(R.id.btn_rank_follow)

        init {
            // Set once. ClickRouter reads followButton.userId at click time, so it relies on bind
            // having set it.
            followButton.setOnClickListener(ClickRouter(0, this, view))
        }

        override fun bind(data: LiveRankData?) {
            if (data == null) {
                // INVISIBLE, not GONE, so an empty podium slot still takes up its space.
                itemView.visibility = View.INVISIBLE
                return
            }
            itemView.visibility = View.VISIBLE
            nameView.text = data.nickname
            avatarView.setAvatarUrl(data.avatar)
            avatarView.setUserId(data.userId)
            avatarView.setOnClickListener(RankClickListener(1, this@LeaderboardAdapter, data))
            followButton.setUserId(data.userId)
            // A null follow state shows as not followed, which also makes ClickRouter log a
            // subscribe event on click.
            followButton.setFollow(data.isFollow ?: false)
            // Podium rows use the same icon as normal rows, chosen by rankType.
            valueView.text = RankValueFormatter.buildValueText(avatarView.context, rankType, data)
            followButton.setChannelId(AppSingleton.label)
            followButton.setStyle("accent")
        }
    }

    object RankValueFormatter {

        // Rank value text preceded by a diamond icon for the rich list, else the charm icon.
        @JvmStatic
        fun buildValueText(context: Context, type: String?, data: LiveRankData): SpannableStringBuilder {
            // Any type other than exactly "rich", including null, gets the charm icon. A null
            // value is formatted as 0.
            val span = if (type == "rich") {
                ScaledDrawableSpan(ContextCompat.getDrawable(context, R.drawable.ic_live_diamonds), 0.0f, DisplayUtils.dpToPx(1).toInt(), 6, 0)
            } else {
                ScaledDrawableSpan(ContextCompat.getDrawable(context, R.drawable.ic_live_charming_value), 0.0f, DisplayUtils.dpToPx(1).toInt(), 6, 0)
            }
            val liveMsgSpanBuilder = LiveMsgSpanBuilder(context)
            liveMsgSpanBuilder.appendText(DisplayUtils.formatCount(data.value ?: 0L))
            liveMsgSpanBuilder.addHeadSpan(span)
            return liveMsgSpanBuilder.build()
        }
    }
}
