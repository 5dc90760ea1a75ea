/*
 * Fills the profile detail screen of a DetailActivity. The constructor inflates the layout, wires
 * click listeners, loads icons and backgrounds, and picks up gift fragments still held by the
 * fragment manager. Each DetailCallbacks method then updates one part of the screen as data
 * arrives: thumbnails, the photo banner with its lock preview strip, presence status, tags, prices
 * or gift tabs. onMediaBatchLoaded fills mediaList, lockStates and the banner and preview
 * adapters. onMediaAdded and onMediaSorted later change that shared state by position to unlock
 * items. Many callbacks ignore null or empty input, and several build their adapter only on the
 * first useful call.
 */
package app.detail.presenter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lorsavio.meet.R
import com.pelrito.meet.App
import app.media.FlexTagAdapter
import app.media.ImageBannerAdapter
import app.media.MediaAdapter
import com.pelrito.meet.biz.entity.Media
import com.pelrito.meet.biz.live.LiveGiftReceived
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.widget.GridSpacingDecoration
import com.youth.banner.util.BannerUtils
import app.account.PresenceIndicator
import app.callcard.CallCardManager
import app.click2.PictureAdapter
import app.dialog.AnchorMoreDialog
import app.imageload.DrawableHelper
import app.listener.PayClickListener
import app.common.DisplayUtils
import app.databinding.ProfileBinding
import app.bitmap.ImageTransform
import strings.StringResources
import app.live.gifttab.GiftIndicatorAdapter
import java.util.ArrayList
import com.pelrito.meet.biz.detail.mvp.DetailActivity

/**
 * Receives DetailCallbacks for its activity; every view it touches comes from mBinding.
 */
class DetailPresenter(val mActivity: DetailActivity) : DetailCallbacks {

    /**
     * Assigned first thing in init, so later callbacks can use it without a null check.
     */
    lateinit var mBinding: ProfileViews
    var detailView: DetailView? = null
    var tagAdapter: FlexTagAdapter? = null
    var bannerAdapter: ImageBannerAdapter? = null
    var thumbAdapter: MediaAdapter? = null
    var lockPreviewAdapter: PictureAdapter? = null
    /**
     * Set by onMediaBatchLoaded; onMediaAdded and onMediaSorted index it with !!, so a batch must
     * be loaded first and positions must be within its size.
     */
    var mediaList: ArrayList<Media>? = null
    /**
     * One lock flag per media item, copied from mediaList in the same order.
     */
    var lockStates: ArrayList<Boolean>? = null

    /**
     * Stays null until restoreGiftFragments finds a tagged fragment or onLabelsReady creates one
     * for a non-empty gift list.
     */
    var liveGiftFragment: RecyclerViewFragment<LiveGiftReceived>? = null
    var callGiftFragment: RecyclerViewFragment<String>? = null
    init {
        mBinding = ProfileViews(ProfileBinding.inflate(mActivity.layoutInflater))
        mBinding.frameContainer.setOnClickListener(LiveClickListener(this, 0))
        mBinding.moreImage.setOnClickListener(ExchangeClickListener(this, 0))
        mBinding.callButton.setOnClickListener(GiftPopClickListener(this, 0))
        mBinding.arrowImage.setOnClickListener(ArrowClickListener(this, 0))
        // Runs before any gift data arrives, so onLabelsReady reuses fragments the fragment
        // manager kept instead of creating them a second time.
        restoreGiftFragments()
        mBinding.impressionText.text = StringResources.getString("impression")
        mBinding.tabTitleText.text = StringResources.getString("detail_video")
        mBinding.followText.text = StringResources.getString("detail_guardians")
        mBinding.videosLayout.text = StringResources.getString("video_call_lower")
        DrawableHelper.loadIntoView(mBinding.locationIcon, "_dizhi.png")
        DrawableHelper.loadIntoView(mBinding.giftIcon, "_ic_back_detail.png")
        DrawableHelper.loadIntoView(mBinding.fansIcon, "_ic_message3.png")
        DrawableHelper.loadIntoView(mBinding.moreImage, "_ic_more_detail.png")
        DrawableHelper.loadIntoView(mBinding.starIcon, "_icon_video_call_black.png")

        // Under the restricted strategy the card icon image is not loaded, but its visibility is
        // still set later from the card count.
        if (!StrategyManager.currentStrategy().restricted) {
            DrawableHelper.loadIntoView(mBinding.vipIcon, "_ic_call_card_small.png")
        }

        // The coin drawable sits at the start of the price text at its intrinsic size.
        val coins = DrawableHelper.loadDrawable("_ic_coins.png")
        mBinding.priceText.setCompoundDrawablesWithIntrinsicBounds(coins, null, null, null)

        mBinding.giftIcon.drawable.setAutoMirrored(true)
        mBinding.statusLayout.setBackground(
            DrawableHelper.createRoundedDrawable(
                mActivity,
                Color.parseColor("#CC262626"),
                10
            )
        )
        mBinding.photosList.setBackground(
            DrawableHelper.createRoundedDrawable(
                mActivity,
                mActivity.getColor(R.color.color_primary),
                16
            )
        )
        mBinding.countText.setBackground(
            DrawableHelper.createRoundedDrawable(
                mActivity,
                Color.parseColor("#1278f4"),
                8
            )
        )

        // Sets the card icon's starting visibility from the current card count, using the same
        // rule as later count updates.
        onItemRemoved(CallCardManager.cardCount)
    }

    override fun onListLoaded(list: ArrayList<Media>?) {
        if (null == list || list.isEmpty()) {
            return
        }
        mBinding.tabTitleText.visibility = View.VISIBLE
        mBinding.videoList.visibility = View.VISIBLE
        // Only the first non-empty list builds the horizontal thumbnail strip; later lists show
        // the views again, but the adapter keeps its first list.
        if (null == thumbAdapter) {
            val linearLayoutManager = LinearLayoutManager(mActivity)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            mBinding.videoList.setLayoutManager(linearLayoutManager)
            thumbAdapter = MediaAdapter(list)
            mBinding.videoList.setAdapter(thumbAdapter)
            thumbAdapter?.itemListener = ListCallback(this, list)
            thumbAdapter?.callback = MediaSelectionListener(this)
        }
    }

    override fun onMediaReplaced(pos: Int?, media: Media?) {
        if (null == pos || null == media) {
            return
        }
        // Nothing changes once the activity is finishing or destroyed, or when the new thumb URL
        // is empty; pos must be a valid index into the adapter's media list.
        if (null != mActivity && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            if (null != thumbAdapter) {
                if (!TextUtils.isEmpty(media.thumbUrl)) {
                    thumbAdapter!!.medias!![pos].thumbUrl = media.thumbUrl
                    thumbAdapter!!.notifyItemChanged(pos)
                }
            }
        }
    }

    override fun onItemDeleted(sex: Int?) {

        if (null == sex) {
            return
        }
        // Only 1 selects the male images; any other value, such as 0 or 2, selects the female
        // ones.
        val male = sex.toInt() == 1
        val tagResource: Int
        if (male) {
            mBinding.avatarImage.setImageDrawable(DrawableHelper.loadDrawable("_male_white.png"))
            tagResource = R.drawable._male_tag_bg
            mBinding.badgeImage.setBackgroundResource(tagResource)
        } else {
            mBinding.avatarImage.setImageDrawable(DrawableHelper.loadDrawable("_female_white.png"))
            tagResource = R.drawable._female_tag_bg
            mBinding.badgeImage.setBackgroundResource(tagResource)
        }
    }

    override fun onMediaAdded(kill: Int?, media: Media?) {
        if (kill == null || media == null) return
        if (mActivity.isFinishing() || mActivity.isDestroyed()) return
        val adapter = bannerAdapter
        if (null != adapter) {
            // Removing and then inserting at the same index replaces the flag with false and keeps
            // the list size, e.g. [true, true, true] with kill 1 becomes [true, false, true].
            adapter.selections.removeAt(kill.toInt())
            adapter.selections.add(kill.toInt(), false)
            adapter.notifyDataSetChanged()
        }
        // The banner's current item is compared one ahead of the media index, so with current item
        // 3 the price overlay hides when item 2 is unlocked.
        if (mBinding.rowLayout.getCurrentItem() - 1 == kill.toInt()) {
            mBinding.photosList.setVisibility(View.GONE)
        }
        // The preview holder at this index is rebound and its media flag cleared, then the shared
        // mediaList entry is cleared too; kill must be a valid index in all of these lists.
        val previewAdapter = lockPreviewAdapter
        if (null != previewAdapter) {
            PictureAdapter.PictureViewHolder.bindLockState(
                previewAdapter.holders[kill.toInt()],
                previewAdapter.mediaList[kill.toInt()]
            )
            previewAdapter.mediaList[kill.toInt()].isLock = false
        }
        mediaList!![kill.toInt()].isLock = false
    }

    override fun onTagSelected(title: String?) {
        if (TextUtils.isEmpty(title)) return
        // PresenceIndicator turns the status title into the dot drawable, colour, label and
        // showDot flag used below.
        val status = PresenceIndicator()
        status.setStatus(title)
        if (!StrategyManager.currentStrategy().restricted) {
            mBinding.statusLayout.visibility = View.VISIBLE
            mBinding.dotDrawable.setBackgroundResource(status.dotDrawable)
            mBinding.labelText.setTextColor(status.color)
            mBinding.labelText.text = status.label
        }
        // The button is enabled only when the status shows a dot, even under the restricted
        // strategy, where the status row stays hidden.
        mBinding.callButton.isEnabled = status.showDot
        // An enabled button uses the selector background; a disabled one gets a flat rounded
        // background with radius 30.
        if (status.showDot) {
            mBinding.callButton.setBackgroundResource(R.drawable._selector_bg_main_btn_r30)
        } else {
            mBinding.callButton.setBackground(
                DrawableHelper.createRoundedDrawable(
                    mActivity,
                    mActivity.getColor(R.color.color_U6czjT),
                    30
                )
            )
        }
    }

    override fun onKeywordChanged(title: String?) {
        if (TextUtils.isEmpty(title)) return
        mBinding.locationText.text = title
    }

    override fun onRetry() {}

    override fun onPositionChanged(title: Int?) {
        // -1 counts as no position, so the rank text keeps its previous value.
        if (null == title || title.toInt() == -1) return
        mBinding.rankText.text = title.toString()
    }

    override fun onMediaBatchLoaded(list: ArrayList<Media>?) {
        if (null == list || list.isEmpty()) {
            return
        }
        // Kept for the later unlock callbacks, which change items by index.
        mediaList = list
        var mediaUrlList = ArrayList<String>()
        mediaList?.run {
            mediaUrlList=ArrayList()
            // 0..size-1 covers every index, so each item adds one URL in list order.
            slice(0..mediaList!!.size-1).forEach { mediaUrlList.add(it.mediaUrl) }
        }
        lockStates = ArrayList()
        mediaList?.run {
            // Lock flags follow the same order as the URLs, so index i describes the same item in
            // both lists.
            slice(0..mediaList!!.size-1).forEach {  lockStates!!.add(it.isLock) }
        }
        // The price overlay starts out matching the first item: shown with its coin price if that
        // item is locked, otherwise left as it was.
        if (mediaList!![0].isLock) {
            mBinding.photosList.visibility = View.VISIBLE
            mBinding.priceText.text = mediaList!![0].coins.toString()
        }

        // Created before the banner because the banner takes this adapter as its indicator through
        // a non-null assertion.
        if (null == lockPreviewAdapter) {
            lockPreviewAdapter =
                PictureAdapter(mActivity, mediaList!!, object : PictureAdapter.PictureSelectListener {
                    override fun onPictureClicked(pos: Int) {
                        mBinding.rowLayout.setCurrentItem(pos) // 轮播图同步选中项
                    }
                    // Shows the overlay only for a locked item with a positive price; a locked
                    // item priced at 0 coins hides it.
                    override fun onPageSelected2(coins: Int, lock: Boolean) {
                        if (lock && coins > 0) {
                            mBinding.photosList.setVisibility(View.VISIBLE)
                            mBinding.priceText.text = coins.toString()
                        } else {
                            mBinding.photosList.setVisibility(View.GONE)
                        }
                    }
                })
            mBinding.thumbList.setAdapter(lockPreviewAdapter)
            mBinding.thumbList.addItemDecoration(SpacingDecoration(mActivity))
            mBinding.thumbList.setLayoutManager(
                LinearLayoutManager(
                    mActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
        }
        // The banner and preview adapters are built only on the first batch; later calls refresh
        // the fields and the overlay click listener.
        if (null == bannerAdapter) {
            bannerAdapter = ImageBannerAdapter(
                mActivity,
                ImageTransform(), mediaUrlList, lockStates!!
            )

            // Auto loop is turned off here, and the preview strip adapter serves as the banner
            // indicator.
            mBinding.rowLayout.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(mActivity)
                .isAutoLoop(false)
                .setLoopTime(5000L)
                .setIndicator(lockPreviewAdapter!!, false)
                .setIndicatorSelectedWidth(BannerUtils.dp2px(15.0f).toInt())
                .setIndicatorNormalColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.color_ovcAIJ
                    )
                )
                .setIndicatorSelectedColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.color_v4wKFj
                    )
                )
            bannerAdapter?.listener = GiftPanelCallback(this, 0)
        }
        // Rebound on every batch so the overlay click receives the latest list.
        mBinding.photosList.setOnClickListener(MediaClickListener(0, this, list))
    }

    override fun onNameChanged(title: String?) {
        if (TextUtils.isEmpty(title)) return
        mBinding.descriptionText.text = title
    }

    override fun onMediaSorted(positionList: ArrayList<Int>) {
        if (positionList.isEmpty())return
        // Uses the same current-item-minus-one mapping as onMediaAdded to hide the overlay when
        // the shown item is unlocked.
        if(positionList.contains(mBinding.rowLayout.getCurrentItem() -1)){
            mBinding.photosList.setVisibility(View.GONE)
        }
        // Each position must be a valid index into mediaList and lockStates; a repeated position
        // just clears the same flag again.
        positionList.forEach {
            mediaList!![it].isLock = false
            lockStates!![it] = false
        }
        val adapter = bannerAdapter
        if (null != adapter) {
            // Each flag is replaced in place without changing the size, then the banner redraws
            // once for the whole batch.
            positionList.forEach {
                adapter.selections.removeAt(it)
                adapter.selections.add(it, false)
            }
            adapter.notifyDataSetChanged()
        }
        val previewAdapter = lockPreviewAdapter
        if (null != previewAdapter) {
            positionList.forEach {
                PictureAdapter.PictureViewHolder.bindLockState(
                    previewAdapter.holders[it],
                    previewAdapter.mediaList[it]
                )
                previewAdapter.mediaList[it].isLock = false
            }
        }
    }

    override fun onLabelsReady(callGifts: List<String>, liveGifts: List<LiveGiftReceived>) {
        if (callGifts.isEmpty() && liveGifts.isEmpty()) return
        // A visible gift section means the tabs were already built, so later calls skip setup and
        // only push new data.
        val fetched = mBinding.layoutGifts.isVisible
        if (!fetched) {
            mBinding.layoutGifts.visibility = View.VISIBLE
            // Titles follow the order in which fragments are added below: call gifts first, then
            // live gifts.
            val titleList: MutableList<String> = ArrayList()
            if (callGifts.isNotEmpty()) {
                titleList.add(StringResources.getString("gift"))
                // A fragment restored by restoreGiftFragments is reused rather than replaced.
                if (null == callGiftFragment) {
                    callGiftFragment = RecyclerViewFragment()
                    callGiftFragment?.helper = CallGiftsTab()
                    callGiftFragment?.enabled = false
                }
            }
            if (liveGifts.isNotEmpty()) {
                titleList.add(StringResources.getString("live_gift"))
                if (null == liveGiftFragment) {
                    liveGiftFragment = RecyclerViewFragment()
                    liveGiftFragment?.helper = LiveGiftsTab()
                    liveGiftFragment?.enabled = false
                }
            }
            val fragmentList = ArrayList<Fragment>()
            if (null != callGiftFragment) fragmentList.add(callGiftFragment!!)
            if (null != liveGiftFragment) fragmentList.add(liveGiftFragment!!)
            val mAdapter = PageFragmentAdapter(fragmentList, mActivity.supportFragmentManager)
            mBinding.pager.adapter = mAdapter
            val indicatorAdapter = GiftIndicatorAdapter()
            with(mBinding.giftList) {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = indicatorAdapter
                addItemDecoration(
                    GridSpacingDecoration(
                        DisplayUtils.dpToPx(15).toInt(),
                        false,
                        0
                    )
                )
            }
            indicatorAdapter.submitList(titleList)
            // Page changes are reported to the indicator adapter, and indicator clicks are handed
            // to PageSelectLambda with the clicked item.
            mBinding.pager.addOnPageChangeListener(PageChangeListener(indicatorAdapter))
            indicatorAdapter.onItemClick = { PageSelectLambda(this).invoke(it) }
        }
        // Data goes out on every call, the first included, but only for non-empty lists, so an
        // empty list leaves that tab's content as it was.
        if (callGifts.isNotEmpty())
            callGiftFragment?.setData(callGifts)
        if (liveGifts.isNotEmpty())
            liveGiftFragment?.setData(liveGifts)
    }

    override fun onCountUpdated(price: Int) {
        // Under the restricted strategy nothing here changes, so the VIP price section keeps
        // whatever state it had.
        if (!StrategyManager.currentStrategy().restricted) {
            mBinding.vipPriceLayout.visibility = View.VISIBLE
            mBinding.dateText.text = price.toString() + "/min"
            mBinding.langText.setBackgroundDrawable(
                DrawableHelper.loadDrawable("_detail_vip_cion_bg.png")
            )
            // Shows 90% of the price, truncated: 25 becomes 22.5, then 22, shown as 22/min.
            mBinding.genderText.text =
                (price.toDouble() * 0.9).toInt().toString() + "/min"
            mBinding.vipPriceLayout.setOnClickListener(PayClickListener(this, 1))
        }
    }

    override fun onErrorMessage(name: String?) {
        mBinding.nameView.text = name
    }

    override fun onShowDialog(url: String, userId: String) {
        // Avatar data is set only while the activity is still alive.
        if (null != mActivity && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            mBinding.avatarWidget.avatarUrl = url
            mBinding.avatarWidget.userId = userId
        }
    }

    override fun onShowToast(uid: String?) {
        if (TextUtils.isEmpty(uid)) return
        if (!TextUtils.isEmpty(uid)) {
            mBinding.countText.setVisibility(View.VISIBLE)
            mBinding.countText.text = uid
        }
    }

    override fun onFinish() {}

    override fun onNavigate(userId: String, nickname: String) {
        val moreDialog = AnchorMoreDialog(mActivity, userId, nickname, true)
        moreDialog.show()
    }

    override fun onLabelsLoaded(infoTags: List<String>?) {
        // A restricted strategy, or null or empty tags, leave the tag section hidden.
        if (StrategyManager.currentStrategy().restricted) return
        if (null == infoTags || infoTags.isEmpty()) return
        mBinding.impressionText.visibility = View.VISIBLE
        mBinding.tagsContainer.visibility = View.VISIBLE
        // The first non-empty list sets up a wrapping, start-aligned flexbox layout; later lists
        // replace the adapter's tags and redraw all items.
        if (null == tagAdapter) {
            if (infoTags.isEmpty()) return
            val layoutManager = FlexboxLayoutManager(App.instance)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.alignItems = AlignItems.STRETCH
            layoutManager.justifyContent = JustifyContent.FLEX_START
            mBinding.tagsContainer.layoutManager = layoutManager
            tagAdapter = FlexTagAdapter(infoTags)
            mBinding.tagsContainer.adapter = tagAdapter
        } else if (infoTags.isNotEmpty()) {
            tagAdapter?.tags = infoTags
            tagAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * Fragments that survive recreation are matched by the tag that CallGiftsTab and LiveGiftsTab
     * generate. Any other RecyclerViewFragment is ignored.
     */
    fun restoreGiftFragments() {
        val fragments: List<Fragment> = mActivity.supportFragmentManager.getFragments()
        for (fragment in fragments) {
            // The casts are unchecked at runtime because of type erasure, so each tag must stay
            // paired with the data type of the tab that produced it.
            if (fragment is RecyclerViewFragment<*>) {
                if (fragment.typeTag == "vp_call") {
                    callGiftFragment = fragment as RecyclerViewFragment<String>
                } else if (fragment.typeTag == "vp_live") {
                    liveGiftFragment = fragment as RecyclerViewFragment<LiveGiftReceived>
                }
            }
        }
    }

    override fun onItemRemoved(count: Int) {
        // Zero or a negative count hides the card icon; any positive count shows it.
        mBinding.vipIcon.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
