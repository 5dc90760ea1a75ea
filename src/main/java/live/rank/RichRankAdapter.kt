/*
 * Shows the contribution ranking. Positions 0..2 use three podium layouts that hand the whole item
 * to a RichRankView. Later rows fill a RoomMemberBinding with avatar, name, value, level badge,
 * medal and decorator tags. The base load-more adapter picks type, layout and holder through these
 * overrides, and bindItem passes each holder its item. The tag view cache and layout params belong
 * to the adapter, so every row holder shares them.
 */
package live.rank

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.common.DisplayUtils
import app.databinding.RoomMemberBinding
import app.image.setVisibleOrGone
import app.view.ItemViewHolder
import app.view.LoadMoreAdapter
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveContributeRankData
import com.pelrito.meet.biz.live.rank.rich.RichRankView

class RichRankAdapter(
    context: Activity,
    click: app.view.BaseListAdapter.OnItemClickListener
) : LoadMoreAdapter<LiveContributeRankData, RichRankAdapter.RankHolder>(context, click) {

    // Decorator image views removed from the tag layouts, reused on the next bind.
    val freeImageViewCache = ArrayList<ImageView>(20)

    /**
     * Created on first use and then given to every tag view added by any row: 14dp tall, 6dp end
     * margin, 2dp top and bottom margins.
     */
    val marginParams: ViewGroup.MarginLayoutParams by lazy {
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(14).toInt())
        layoutParams.marginEnd = DisplayUtils.dpToPx(6).toInt()
        layoutParams.topMargin = DisplayUtils.dpToPx(2).toInt()
        layoutParams.bottomMargin = DisplayUtils.dpToPx(2).toInt()
        layoutParams
    }

    // The first three positions get their own view types (1..3) for the podium layouts.
    override fun getItemViewType(i: Int): Int {
        // An empty list falls back to the base type for every position, so the podium types are
        // not used.
        if (items.isEmpty()) {
            return super.getItemViewType(i)
        }
        // Position 0 maps to type 1 and item_rank_rich_no2, position 1 to type 2 and no1, and
        // position 2 to type 3 and no3. Later positions use item_rank_rich.
        return if (i < 3) i + 1 else super.getItemViewType(i)
    }

    override fun bindItem(holder: ItemViewHolder?, i: Int) {
        holder as RankHolder
        holder.bind(getItem(i))
    }

    override fun createCustomViewHolder(i: Int, view: View, parent: ViewGroup): RankHolder {
        if (i == 1 || i == 2 || i == 3) {
            return RankViewHolder(view)
        }
        // Any non-podium type must inflate a layout whose binding is RoomMemberBinding, otherwise
        // the !! or the cast throws.
        return ContributeRankHolder(androidx.databinding.DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(view)!! as RoomMemberBinding)
    }

    override fun getItemLayoutRes(i: Int): Int {
        if (i == 1) {
            return R.layout.item_rank_rich_no2
        }
        if (i == 2) {
            return R.layout.item_rank_rich_no1
        }
        if (i == 3) {
            return R.layout.item_rank_rich_no3
        }
        return R.layout.item_rank_rich
    }

    open inner class RankHolder(view: View) : ItemViewHolder(view) {

        open fun bind(data: LiveContributeRankData?) {
        }
    }

    inner class ContributeRankHolder(val binding: RoomMemberBinding) : RankHolder(binding.root) {

        override fun bind(data: LiveContributeRankData?) {
            if (data == null) {
                return
            }
            // A null sort, and likewise a null value below, sets null text, which a TextView shows
            // as empty. This clears text left from a recycled row.
            binding.scoreText.text = data.sort?.toString()
            val avatarWidget = binding.avatarWidget
            avatarWidget.setUserId(data.userId)
            avatarWidget.setAvatarUrl(data.avatar)
            binding.levelText.text = data.nickname
            binding.rankText.text = data.value?.let { DisplayUtils.formatCount(it) }
            val badgeOne = binding.badgeOne
            val levelIcon = DisplayUtils.levelIconRes(data.level)
            // The badge is hidden when the level has no icon and shown otherwise, so recycled rows
            // are reset either way.
            badgeOne.setVisibleOrGone(levelIcon != null)
            if (levelIcon != null) {
                badgeOne.setImageResource(levelIcon.toInt())
            }
            val aristocraticLabel = data.userDecoratorLabels?.aristocraticLabel
            if (aristocraticLabel != null) {
                binding.ivMedalsLabels1.setVisibleOrGone(true)
                DisplayUtils.loadImage(binding.ivMedalsLabels1, aristocraticLabel.sourceUrl)
            } else {
                binding.ivMedalsLabels1.setVisibleOrGone(false)
            }
            if (binding.tagLayout.childCount > 1) {
                // Removes the child at index 1 a fixed childCount - 1 times. With 4 children, 3
                // removals leave only the first child, and removed image views go to the shared
                // cache.
                for (i in 1 until binding.tagLayout.childCount) {
                    val view = binding.tagLayout.getChildAt(1)
                    if (view is ImageView) {
                        freeImageViewCache.add(view)
                    }
                    binding.tagLayout.removeView(view)
                }
            }
            val extraDecoratorLabel = data.userDecoratorLabels?.extraDecoratorLabel
            if (extraDecoratorLabel != null) {
                for (item in extraDecoratorLabel) {
                    val view2: ImageView
                    if (freeImageViewCache.isNotEmpty()) {
                        view2 = freeImageViewCache.removeAt(0)
                        // Cleared first so the reused view starts without another row's picture.
                        view2.setImageDrawable(null)
                    } else {
                        view2 = ImageView(this@RichRankAdapter.context)
                    }
                    DisplayUtils.loadImage(view2, item.sourceUrl)
                    // Appended after the kept first child, in label order.
                    binding.tagLayout.addView(view2, marginParams)
                }
            }
        }
    }

    inner class RankViewHolder(view: View) : RankHolder(view) {
        val richRankView: RichRankView = view.findViewById(R.id.richrankview)

        override fun bind(data: LiveContributeRankData?) {
            if (data == null) {
                // INVISIBLE, so the podium slot keeps its space when there is no data.
                richRankView.visibility = View.INVISIBLE
            } else {
                richRankView.visibility = View.VISIBLE
                richRankView.setUser(data)
            }
        }
    }
}
