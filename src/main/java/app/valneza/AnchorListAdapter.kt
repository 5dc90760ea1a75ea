/*
 * Binds a two-column wall of anchor cards, with an optional banner carousel as the first cell.
 * setItems decides whether to insert a placeholder item at index 0 that stands for the banner,
 * then hands the list to the base adapter. onCreateViewHolder copies the adapter's listeners into
 * each holder. bind then draws either the carousel or a card with avatar, presence state, live
 * animation and call icon for that placeholder or anchor. The map liveTextByUserId is shared state
 * that bind reads to decide whether a card shows the live animation.
 */
package app.valneza

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.PresenceIndicator
import app.avatar.OssImageUrl
import app.banner.BannerState
import app.banner2.BannerPageAdapter
import app.callcard.CallCardManager
import clicklisteners.MultiActionClickListener
import app.common.DisplayUtils
import app.databinding.HomeFragmentBinding
import app.home.ViewClickHandler
import app.image.setVisibleOrGone
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import app.list.BaseListAdapter
import com.lorsavio.meet.R
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular
import com.pelrito.meet.biz.wall.singlewall.Tag
import com.youth.banner.indicator.CircleIndicator
import live.rank.ClickRouter

class AnchorListAdapter(
    context: Context,
    items: ArrayList<AnchorPopular>,
    private val tag: Tag?,
    ) : BaseListAdapter<AnchorPopular, HomeFragmentBinding, AnchorListAdapter.AnchorViewHolder>(context, items) {
    /**
     * Only read in bind: a non-empty value for an item's userId shows the looping live animation,
     * and an absent or empty value hides it.
     */
    val liveTextByUserId = HashMap<String?, String?>()

    // The base adapter's items setter already has this JVM name.
    @JvmName("setAnchorItems")
    fun setItems(list: ArrayList<AnchorPopular>?) {
        // True only when all four checks hold: the tag's clientCategory is BannerState.regionKey,
        // its clientTag is the all-region value, at least one banner exists, and the strategy flag
        // is false. For example, a tag for a single region never gets the banner cell.
        val isReview = TextUtils.equals(
            BannerState.regionKey,
            tag?.clientCategory
        ) && TextUtils.equals(BannerState.allRegionValue, tag?.clientTag) &&
                !BannerState.banners.isNullOrEmpty() &&
                !StrategyManager.SingletonHolder.instance.strategy.isReviewEnabled
        if (isReview)
            // The placeholder has isBanner set to true, and its other fields are empty. It is
            // inserted into the caller's own list, so each call adds another one at index 0. A
            // null list skips the insert and is passed on unchanged.
            list?.add(0, AnchorPopular(true, null, null, null, null, null, null, null, null, null, 0, ArrayList(), ""))
        updateItems(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnchorViewHolder {
        val binding = inflateBinding(parent)
        val holder =
            AnchorViewHolder(binding.root, binding).apply {
                // The `!!` means the adapter's actionListener, clickListener and eventListener
                // must all be set before the RecyclerView creates its first holder, or a
                // NullPointerException is thrown.
                actionListener = this@AnchorListAdapter.actionListener!!
                clickListener = this@AnchorListAdapter.clickListener!!
                eventListener = this@AnchorListAdapter.eventListener!!
            }
        return holder
    }

    inner class AnchorViewHolder(itemView: View,binding: HomeFragmentBinding) :
        BaseViewHolder<AnchorPopular, HomeFragmentBinding>(itemView, binding) {
        override fun bind(context: Context, position: Int, itemCount: Int, item: AnchorPopular) {
            val popular = item
            val strategyManager = StrategyManager.SingletonHolder.instance

            // This only ever sets the badge visible; no path in bind hides it again.
            if (strategyManager.isReviewPkg){
                binding.badgeIcon.visibility=View.VISIBLE
                DrawableHelper.loadIntoView(binding.badgeIcon, "_ic_more_detail.png")
            }
            // A banner item shows the banner carousel instead of an anchor card
            if ((!strategyManager.strategy.isReviewEnabled)&&popular.isBanner==true&&
                (!BannerState.banners.isNullOrEmpty())
            ) {
                // The carousel needs all three conditions. A placeholder item that arrives when
                // banners is empty falls through to the card branch with its empty fields.
                binding.topBar.setVisibleOrGone(false)
                binding.bannerView.setVisibleOrGone(true)
                binding.bannerView.setAdapter(BannerPageAdapter(BannerState.banners))
                binding.bannerView.setIndicator(CircleIndicator(context))
                binding.bannerView.layoutParams.width=DisplayUtils.getScreenWidth()
                // The carousel spans the screen width at 30% of that width in height, for example
                // 1080 px wide gives 324 px high.
                binding.bannerView.layoutParams.height=(DisplayUtils.getScreenWidth()*0.3).toInt()
            }
            else {
                binding.topBar.setVisibleOrGone( true  )
                binding.bannerView.setVisibleOrGone(false)
                binding.menuContainer.background =
                    DrawableHelper.createRoundedDrawable(
                        context,
                        Color.parseColor("#88000000"),
                        30
                    )
                binding.recyclerView.visibility=View.GONE
                binding.bottomBar.visibility=View.GONE
                // The cast requires countText to sit in a RelativeLayout, otherwise it throws
                // ClassCastException.
                val params = binding.countText.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_PARENT_START)
                // When there is no tag URL the image is cleared rather than left alone, so a
                // recycled holder does not keep the previous anchor's icon.
                val imageUrl = if (TextUtils.isEmpty(popular.activityTagUrl)) "" else OssImageUrl(popular.activityTagUrl!!)
                if (!TextUtils.isEmpty(popular.activityTagUrl)) GlideRequests.withContext(context)
                    .load(imageUrl)
                    .into(binding.levelIcon)
                else
                    GlideRequests.withContext(context).clear(binding.levelIcon)
                // Gender 1 picks the male placeholder, and any other value, null included, picks
                // the female one.
                val isMale = popular.gender==1
                binding.tipText.text = popular.nickname
                binding.countText.text = "${popular.country} / ${popular.age}"
                val maleResId =
                    DrawableHelper.loadDrawable("_default_male_avatar_blur.png")
                val femaleResId =
                    DrawableHelper.loadDrawable("_default_female_avatar_blur.png")
                // The value is either an empty string or an OssImageUrl. It is also given to
                // AvatarLoadListener, which reports success only for the OssImageUrl case.
                val url: Any? =
                    if (TextUtils.isEmpty(popular.avatar)) "" else OssImageUrl(popular.avatar!!)
                GlideRequests.withContext(context).load(url)
                    .placeholder(if (isMale) maleResId else femaleResId)
                    .error(if (isMale) maleResId else femaleResId)
                    .listener(
                        AvatarLoadListener(
                            popular,
                            this@AnchorViewHolder,
                            url
                        )
                    )
                    .into(binding.avatarIcon)
                binding.menuContainer.visibility = View.VISIBLE
                // A single status value drives four outputs: the header drawable, the name colour,
                // the label text and showDot, which decides whether the video-call icon is
                // enabled.
                val presenceIndicator = PresenceIndicator()
                presenceIndicator.setStatus(popular.status)
                binding.headerLayout.setBackgroundResource(presenceIndicator.dotDrawable)
                binding.nameText.setTextColor(presenceIndicator.color)
                binding.nameText.setText(presenceIndicator.label)
                if (TextUtils.isEmpty(liveTextByUserId[popular.userId])) {
                    binding.animationView.setVisibleOrGone(false)
                } else {
                    binding.animationView.setVisibleOrGone(true)
                    DisplayUtils.loadSvga(
                        binding.animationView,
                        "lorsavio_video_broadcast_living.svga",
                        -1
                    )
                }
                if (!strategyManager.strategy.isReviewEnabled) DrawableHelper.loadIntoView(
                    binding.genderIcon,
                    "_ic_call_card_small.png"
                )
                // The icon's visibility depends only on the call-card count being above zero,
                // whatever image was or was not loaded into it.
                if (CallCardManager.cardCount > 0) binding.genderIcon.visibility = View.VISIBLE else binding.genderIcon.visibility = View.GONE
                // When showDot is false the view is disabled, so the click listener set below does
                // not fire, and the greyed-out icon is shown.
                binding.thumbImage.isEnabled = presenceIndicator.showDot
                binding.thumbImage.setImageDrawable(if (presenceIndicator.showDot) context.getDrawable(R.drawable.lorsavio_icon_video_call) else context.getDrawable(R.drawable.lorsavio_icon_video_call_disable))

                binding.spacerView.tag = position
                binding.spacerView.setOnClickListener(MultiActionClickListener(this@AnchorViewHolder, 6))

                binding.thumbImage.tag = position
                // The position is captured when the item is bound. If items shift without a
                // rebind, the click reports the old position.
                binding.thumbImage.setOnClickListener{  clickListener!!.onPositionClick(position) }
                binding.coverImage.tag = position
                binding.coverImage.setOnClickListener(ViewClickHandler(this@AnchorViewHolder, 6))
                binding.badgeIcon.setOnClickListener(ClickRouter(1,this@AnchorViewHolder,popular))
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
