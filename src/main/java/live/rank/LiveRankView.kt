/*
 * Drives a live-room leaderboard screen. A category tab row picks between the leaderboard list and
 * the contribution list, and a period tab row picks day, week or month. Both rows write their
 * selection into the shared view model, which reloads through refresh(). Subclasses supply the
 * activity, the lifecycle owner and the view lookup. setupViews registers the lazily built
 * observers, wires the tab rows and the grid, and triggers the first load. Observers push results
 * back through submitRankList, which restores a cached scroll position and sets the load-more
 * status. Before a selection changes, the scroll position is saved into the view model's page
 * cache so it can be restored later.
 */
package live.rank

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import rank.RankTabAdapter as TabsAdapter
import app.callback.SvgaViewCallback
import app.changeroom.SvgaParserManager
import app.common.DisplayUtils
import app.gift.call.LiveCallObserver
import app.image.setVisibleOrGone
import app.live.LiveRoomCallbacks
import app.live.recharge.ViewClickHandler
import app.melritia.MelriTiaDialog
import app.view.BaseListAdapter
import app.view.LoadMoreAdapter
import strings.StringResources
import com.lorsavio.meet.R
import com.brirotec.android.model.JoyGameInfoModel
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.biz.live.rank.LiveRankActivity
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget
import com.pelrito.meet.biz.strategy.StrategyManager

abstract class LiveRankView(val viewModel: RankViewModel) : LiveRoomCallbacks {

    abstract val activity: Activity
    abstract val lifecycleOwner: LifecycleOwner
    /**
     * Adapter for category 0; load-more is switched on once when it is created, and the view
     * itself is passed as its callback target.
     */
    val rankAdapter by lazy {
        LeaderboardAdapter(
            activity,
            this
        ).also { it.loadMoreEnabled = true }
    }
    /**
     * Adapter for every other category; taps on its rows go through ContributeClickListener.
     */
    val contributeAdapter by lazy {
        RichRankAdapter(
            activity,
            ContributeClickListener(this)
        ).also { it.loadMoreEnabled = true }
    }
    /**
     * Category tab row; its positions are the values stored in viewModel.rankType.
     */
    private val tabAdapter by lazy { RankTabAdapter(activity, RankTabClickListener(this)) }
    /**
     * Period tab row with day, week and month labels; its positions are the values stored in
     * viewModel.pageNo.
     */
    private val tabsAdapter by lazy {
        TabsAdapter(
            activity,
            arrayListOf(
                StringResources.getString("live_rank_day"),
                StringResources.getString("live_rank_week"),
                StringResources.getString("live_rank_month")
            )
        )
    }
    /**
     * Resolved once on first access and stays null if the layout has no rank_list.
     */
    private val rankListView: RecyclerView? by lazy {
        findViewById<RecyclerView>(
            R.id.rank_list
        )
    }

    protected abstract fun <T : View> findViewById(id: Int): T?
    val layoutManager by lazy {
        GridLayoutManager(activity, 3).also {
            it.spanSizeLookup = SpanSizeLookup(this)
        }
    }


    /**
     * Looks up the current user's row views once when constructed; every field is null when
     * group_self is absent.
     */
    inner class SelfRankViews() {
        val selfGroup = findViewById<ViewGroup>(R.id.group_self)
        val sortView = selfGroup?.findViewById<TextView>(R.id.tv_sort)
        val avatarView = selfGroup?.findViewById<MutilAvaterWidget>(R.id.iv_avatar)
        val valueIcon = selfGroup?.findViewById<ImageView>(R.id.iv_value)
        val valueView = selfGroup?.findViewById<TextView>(R.id.tv_value)
        val nicknameView = selfGroup?.findViewById<TextView>(R.id.tv_nickname)
        val levelIcon = selfGroup?.findViewById<ImageView>(R.id.iv_level)
        val medalsView = selfGroup?.findViewById<ImageView>(R.id.iv_medals_labels_1)
        val selfItemGroup = selfGroup?.findViewById<ViewGroup>(R.id.fl_self)
    }

    /**
     * rankType 0 selects the leaderboard adapter and any other value selects the contribution
     * adapter, e.g. rankType 1 gives contributeAdapter.
     */
    val currentAdapter: LoadMoreAdapter<*, *>
        get() = if (viewModel.rankType == 0) rankAdapter else contributeAdapter

    val selfViews by lazy { SelfRankViews() }
    protected val rankList: RecyclerView?
        get() = rankListView

    val selfGroupView by lazy { findViewById<View>(R.id.group_activity_rank) }
    /**
     * Built lazily and not started here; it moves group_activity_rank from its resting x position
     * to 58 dp to the right.
     */
    val avatarAnimator by lazy {
        ObjectAnimator.ofFloat(
            selfGroupView,
            View.TRANSLATION_X,
            0f,
            DisplayUtils.dpToPx(58)
        )
    }

    /**
     * Turns a tapped contribution row into onLinkUserUpdated, which opens the user dialog; a
     * position with no item is ignored.
     */
    private class ContributeClickListener(private val rankView: LiveRankView) :
        BaseListAdapter.OnItemClickListener {
        override fun onItemClick(position: Int) {
            val item = rankView.contributeAdapter.getItemOrNull(position)
            if (item != null) {
                rankView.onLinkUserUpdated(
                    item.userId,
                    1,
                    LiveRoomMsgLinkDataUser(item)
                )
            }
        }
    }

    /**
     * Handles category tab taps; tapping the category that is already selected does nothing.
     */
    class RankTabClickListener(private val rankView: LiveRankView) :
        BaseListAdapter.OnItemClickListener {
        override fun onItemClick(position: Int) {
            if (rankView.viewModel.rankType == position) {
                return
            }
            // Saved before any state changes, so the position is stored under the cache key of the
            // list being left.
            rankView.saveScrollPosition()
            // Attaches the adapter for the new position while viewModel.rankType still holds the
            // old value.
            rankView.setTabMode(position)

            with(rankView.viewModel) {
                rankType = position
                // Setting canLoadMore to true lets submitRankList restore the cached scroll
                // position when the reload arrives.
                canLoadMore = true
                // Swap the stored period selection with the current one
                val tmp = rankView.viewModel.sortType
                // After the swap, pageNo holds the period kept for this category and sortType
                // keeps the one just left. For example, pageNo 2 and sortType 0 become pageNo 0
                // and sortType 2, and switching back exchanges them again.
                rankView.viewModel.sortType = rankView.viewModel.pageNo
                rankView.viewModel.pageNo = tmp
                refresh()
            }
            with(rankView.tabAdapter) {
                selectedPosition = position
                notifyDataSetChanged()
            }
            with(rankView.tabsAdapter) {
                val page = rankView.viewModel.pageNo
                // A negative pageNo leaves the period tab highlight where it was.
                if (page >= 0) {
                    selectedPosition = page
                }
            }

            rankView.tabsAdapter.notifyDataSetChanged()
        }
    }


    // The first three entries share one row; the rest take the full width
    private class SpanSizeLookup(private val rankView: LiveRankView) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // With a non-empty list, positions 0, 1 and 2 each take one of the three spans and
            // position 3 onward takes all three; with no items, every position spans the full row.
            return if (position >= 3 || rankView.currentAdapter.items.isEmpty()) {
                3
            } else {
                1
            }
        }
    }

    /**
     * Mode 0 attaches the leaderboard and hides the self row. Any other mode attaches the
     * contribution list with the background decoration and shows the self row only if that list
     * already has items.
     */
    private fun setTabMode(mode: Int) {
        if (mode == 0) {
            rankList?.adapter = rankAdapter
            rankList?.removeItemDecoration(itemDecoration)
            selfViews.selfGroup?.setVisibleOrGone(false)
        } else {
            rankList?.adapter = contributeAdapter
            rankList?.addItemDecoration(itemDecoration)
            // With no contribution items, the self row keeps whatever visibility it had.
            if (contributeAdapter.items.isEmpty()) {
                return
            }
            selfViews.selfGroup?.setVisibleOrGone(true)
        }
    }


    /**
     * Registers observers, wires both tab rows and the grid, then loads. mode and page restore a
     * starting category and period; passing 0 for both keeps the defaults.
     */
    fun setupViews(mode: Int, page: Int) {
        with(viewModel) {
            // Each LiveData is observed by a lazily created observer bound to lifecycleOwner, so
            // updates stop with that lifecycle.
            sortNoLiveData.observe(lifecycleOwner, followLiveData)
            liveRankData.observe(lifecycleOwner, rankLiveData)
            contributeRankData.observe(lifecycleOwner, contributeLiveData)
            decoratorData.observe(lifecycleOwner, decoratorLiveData)
            loadingVisible.observe(lifecycleOwner, boolLiveData)
            selfRankData.observe(lifecycleOwner, mainLiveData)
        }
        findViewById<RecyclerView>(R.id.rv_user_tab)?.let { rv ->
            rv.layoutManager = LinearLayoutManager(activity).also {
                it.orientation = LinearLayoutManager.HORIZONTAL
            }
            rv.adapter = tabAdapter
            tabAdapter.setData(
                listOf(LiveRankActivity.CategoryNames.charmCategory, LiveRankActivity.CATEGORY_RICH_STRING)
            )
        }
        findViewById<RecyclerView>(R.id.rv_tab)?.let { rv ->
            rv.layoutManager = LinearLayoutManager(activity).also {
                it.orientation = LinearLayoutManager.HORIZONTAL
            }
            rv.adapter = tabsAdapter
            with(tabsAdapter) {
                listener = RankTabSelectListener(this@LiveRankView)
            }
        }
        rankList?.layoutManager = layoutManager
        rankList?.adapter = rankAdapter
        rankList?.addOnScrollListener(ScrollStateListener(this))
        // The activity entry is hidden when the strategy flag says so; otherwise it plays an SVGA
        // animation from assets and gets a ViewClickHandler as its click listener.
        findViewById<SVGAImageView>(R.id.iv_activity_rank)?.let { iv ->
            if (StrategyManager.instance.strategy.hideActivityEntry) {
                iv.visibility = View.GONE
            } else {
                iv.visibility = View.VISIBLE
                SvgaParserManager.getInstance()
                    .loadFromAsset("lorsavio_live_activity_rank.svga", SvgaViewCallback(iv))
                iv.setOnClickListener(
                    ViewClickHandler(this, 5)
                )
            }
        }
        // Only a non-default start changes the tabs; the view model fields are written after
        // setTabMode, in the same order the tab click path uses.
        if (mode > 0 || page > 0) {
            setTabMode(mode)
            with(tabAdapter) {
                selectedPosition = mode
                notifyDataSetChanged()
            }
            with(tabsAdapter) {
                if (page >= 0) {
                    selectedPosition = page
                }
            }
            tabsAdapter.notifyDataSetChanged()
            viewModel.pageNo = page
            viewModel.rankType = mode
        }
        // Runs in every case and loads the list for whatever rankType and pageNo are now set.
        viewModel.refresh()
    }

    /**
     * Stores the adapter position and pixel top of the first attached child into the current page
     * cache entry. Nothing is saved if the list has no children or if no entry exists for the key.
     */
    fun saveScrollPosition() {
        val parentView = rankList?.getChildAt(0) ?: return
        val position = layoutManager.getPosition(parentView)
        val offset = parentView.top
        viewModel.pageCache[RankViewModel.currentKey(viewModel)]?.let {
            it.scrollIndex = position
            it.scrollOffset = offset
        }
    }


    /**
     * The room callbacks from here down have no effect in this view, apart from onLinkUserUpdated.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onNetworkError() {
    }

    override fun onKickedOut() {
    }

    override fun onRoomClosed() {

    }

    override fun onMicStateChanged(state: Int) {

    }

    override fun onRoomResume() {

    }

    override fun onRoomEnterComplete() {

    }

    override fun dismissDialogs() {

    }

    override fun onRoomLeft() {

    }

    /**
     * Level lookup is not supported here, so every user gets null.
     */
    override fun getUserLevel(userId: String): Int? {
        return null
    }

    override fun showDorriDexPanel() {

    }

    override fun onGameInfoLoaded(gameInfo: JoyGameInfoModel) {

    }


    override fun onUsersLoaded(users: ArrayList<UserInfo>) {

    }

    override fun onTitleChanged(title: String?) {

    }

    override fun onRoomItemSelected(item: SearchLiveRoomItem) {

    }

    /**
     * userId and type are not used; the dialog is built only from user.
     */
    override fun onLinkUserUpdated(
        userId: String?,
        type: Int,
        user: LiveRoomMsgLinkDataUser?
    ) {
        MelriTiaDialog(activity, this, user).show()
    }

    override fun refreshAll() {

    }

    override fun hideGiftPanel() {

    }


    /**
     * Each observer is created once and reused, so setupViews always registers the same instances.
     */
    val followLiveData by lazy { ToastObserver(this) }

    val rankLiveData by lazy { RankListObserver(this) }
    val contributeLiveData by lazy { ListOrDialogObserver(this, 0) }
    val decoratorLiveData by lazy { VisibleItemsObserver(this) }
    val boolLiveData by lazy { ShowFlagObserver(this) }
    val mainLiveData by lazy { LiveCallObserver(this, 1) }

    /**
     * Added only while the contribution list is attached, and removed again when setTabMode gets
     * mode 0.
     */
    private val itemDecoration by lazy { TopRankDecoration() }

    // Draws a rounded background behind the entries after the top three
    private inner class TopRankDecoration : RecyclerView.ItemDecoration() {
        /**
         * Translucent white fill for the background.
         */
        val dividerPaint by lazy {
            Paint().also { it.color = Color.parseColor("#42FFFFFF") }
        }
        val cornerRadius by lazy {
            DisplayUtils.dpToPx(20)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Once the top three entries have scrolled out of view, the whole list area is filled;
            // otherwise the fill starts at the top of the fourth attached child.
            if (layoutManager.findFirstVisibleItemPosition() >= 3) {
                val left = 0
                val top = 0
                val right = parent.width
                val bottom = parent.height
                // The bottom edge is pushed down by cornerRadius so the lower corners fall outside
                // the view and only the top corners appear rounded.
                c.drawRoundRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom + cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    dividerPaint
                )
            } else {
                // With fewer than four attached children, nothing is drawn.
                val child = parent.getChildAt(3) ?: return

                c.drawRoundRect(
                    0f,
                    child.top.toFloat(),
                    parent.width.toFloat(),
                    parent.height + cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    dividerPaint
                )


            }
        }
    }

    companion object {
        /**
         * Called by observers with a fresh page, and list may be null. The scroll position is
         * restored before the new data is set.
         */
        fun <T> submitRankList(rankView: LiveRankView, list: List<T>?, adapter: LoadMoreAdapter<T, *>) {
            with(rankView.viewModel) {
                // Restore the saved scroll position after a reload
                if (canLoadMore) {
                    val cache = pageCache[RankViewModel.currentKey(this)]
                    if (cache != null) {
                        rankView.layoutManager.scrollToPositionWithOffset(
                            cache.scrollIndex,
                            cache.scrollOffset
                        )
                    }
                }

            }
            // A missing cache entry counts as having no more pages, so the footer shows END;
            // hasMore true shows COMPLETE.
            val cache = rankView.viewModel.pageCache[RankViewModel.currentKey(rankView.viewModel)]
            val hasMore = cache?.hasMore ?: false
            // The status goes to whichever adapter rankType currently selects, while the data goes
            // to the adapter passed in.
            rankView.currentAdapter.setStatus(
                if (hasMore) {
                    LoadMoreAdapter.LoadStatus.COMPLETE
                } else {
                    LoadMoreAdapter.LoadStatus.END
                }
            )
            adapter.setData(list)
        }
    }
}
