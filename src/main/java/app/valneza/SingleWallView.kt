/*
 * Drives a pull-to-refresh grid of AnchorPopular items, turning refresh, paging, click and hide
 * events into presenter calls and writing the results back into the adapter and the status views.
 * Results arrive through the callback objects: refreshCallback for the cached list,
 * firstLoadCallback for the first page, loadMoreCallback for later pages and liveStatusCallback
 * for live channel ids. The loadingMore and refreshPending flags decide whether a page is
 * requested and whether it is appended or replaces the list. presenter must be assigned before any
 * of these paths run, and most handlers do nothing when the signed-in account's userType is 2.
 */
package app.valneza

import app.account.AccountManager
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import app.avatar.OssImageUrl
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.BroadcastLiveStatus
import com.pelrito.meet.biz.liv.model.DisplayUserInfo
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular
import com.pelrito.meet.biz.wall.singlewall.Tag
import app.common.ToastHelper
import app.databinding.RefreshListBinding4
import app.dialog.AnchorMoreDialog
import app.download.LiveRoomRequestCallback
import app.imageload.DrawableHelper
import app.launcher.CallbackDispatcher
import app.list.BaseListAdapter
import app.live.LiveApi
import observers.CallbackObserver
import strings.StringResources

class SingleWallView(
    context: Context, inflater: LayoutInflater, val tag: Tag?
) : WallListener, BGARefreshLayout.BGARefreshLayoutDelegate, BaseListAdapter.OnPositionClickListener,
    BaseListAdapter.OnItemActionListener, BaseListAdapter.OnPositionChangedListener,
    BaseListAdapter.OnEventListener {
    var context: Context
    var binding: RefreshListBinding4
    /**
     * Being lateinit, presenter must be set before the first refresh, scroll or click, or reading
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: WallView
    var adapter: AnchorListAdapter? = null
    var loadingAnimation: AnimationDrawable? = null
    /**
     * Starts true so that the first stopLoadingAnimation call with a non-null loadingAnimation
     * stops it and hides the content view, and later calls do nothing.
     */
    var animating = true
    /**
     * When true, onPositionChanged requests nothing and the next non-empty load-more page replaces
     * the list instead of being appended.
     */
    var refreshPending = false
    var loadingMore = false
    var callbackObserver: io.reactivex.disposables.Disposable? = null

    init {
        this.context = context
        binding = RefreshListBinding4.inflate(inflater)
    }

    /**
     * If loadingAnimation is still null, nothing changes and animating stays true, so a later call
     * can still stop it.
     */
    private fun stopLoadingAnimation(wall: SingleWallView) {
        if (wall.animating) {
            val animation = wall.loadingAnimation
            if (animation != null) {
                wall.animating = false
                animation.stop()
                wall.binding.content.visibility = View.GONE
            }
        }
    }

    /**
     * showError and showEmptyState write the same statusLayout, icon and title, so whichever is
     * called last decides what is shown.
     */
    private fun showError(wall: SingleWallView, visibility: Int) {
        wall.binding.statusLayout.visibility = visibility
        if (visibility == View.VISIBLE) {
            wall.binding.icon.setImageDrawable(
                DrawableHelper.loadDrawable("_ic_server_error.png")
            )
            wall.binding.titleText.text = StringResources.getString("refresh_again_tips")
        }
    }

    private fun showEmptyState(wall: SingleWallView, visibility: Int) {
        wall.binding.statusLayout.visibility = visibility
        if (visibility == View.VISIBLE) {
            wall.binding.icon.setImageDrawable(
                DrawableHelper.loadDrawable("_ic_list_empty.png")
            )
            wall.binding.titleText.text = StringResources.getString("information_empty")
        }
    }

    override fun onItemClick(position: Int) {
        // A missing accountInfo counts as not vip, but accountInfo without userInfo throws on the
        // !!.
        val vip = AccountManager.accountInfo?.let { it.userInfo!!.userType == 2 } ?: false
        if (!vip) {
            val item = adapter!!.getItem(position) as AnchorPopular?
            if (item != null && !TextUtils.isEmpty(item.userId)) {
                // A non-empty channel id for the user opens the live room through
                // fetchChannelInfo. Without one, the anchor dialog is shown.
                val live = adapter?.liveTextByUserId?.get(item.userId)
                if (live == null || live.isEmpty()) {
                    presenter.showAnchorDialog(context, item)
                } else if (live != null) {
                    LiveApi.fetchChannelInfo(
                        live, "", LiveRoomRequestCallback("video_wall", null)
                    )
                }
            }
        }
    }

    override fun onActionRequested(userId: String, nickname: String) {
        val dialog = AnchorMoreDialog(context, userId, nickname, true)
        dialog.listener = CallbackDispatcher(this, 6)
        dialog.show()
    }

    /**
     * Updates the status of each item whose userId is in the map, in place, then notifies the
     * whole range with the R.id.behavior payload. For example, items [A, B, C] and map {B:
     * "Offline"} change only B, but all three positions are rebound with that payload.
     */
    override fun onExtraInfo(map: HashMap<String, String>) {
        val adapter = adapter!!
        val items = adapter.items
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (map.containsKey((next as AnchorPopular).userId)) {
                val status = map[next.userId]
                // The !! cannot fail here, because the key was just found and the map's values are
                // non-null Strings.
                next.status = status!!
            }
        }
        adapter.notifyItemRangeChanged(
            0, adapter.items.size, R.id.behavior
        )
    }

    override fun onHide() {
        val vip = AccountManager.accountInfo?.let { it.userInfo!!.userType == 2 } ?: false
        if (!vip) {
            // The presenter gets the current items, the last visible position and the item count
            // only when the list uses a GridLayoutManager. Any other layout manager sends nothing.
            val layoutManager: LayoutManager? = binding.recyclerView.getLayoutManager()
            if (layoutManager != null && layoutManager is GridLayoutManager) {
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val adapter = adapter!!
                val itemCount = adapter.itemCount
                presenter.showPopularList(adapter.items, lastVisibleItem, itemCount)
            }
        }
    }

    override fun onPositionClick(position: Int) {
        val info = DisplayUserInfo()
        var userId = ""
        var callCoins: Int? = null
        val vip = AccountManager.accountInfo?.let { it.userInfo!!.userType == 2 } ?: false
        if (!vip) {
            val adapter = adapter!!
            val item = adapter.getItem(position) as AnchorPopular?
            if ("Offline" == item?.status) {
                ToastHelper.showToast(StringResources.getString("not_online_call_tips"))
                return
            }
            if (item != null) {
                if (item.userId != null) {
                    userId = item.userId!!
                }
                callCoins = item.callCoins
                if (!TextUtils.isEmpty(item.avatar)) {
                    info.setAvatarUrl(OssImageUrl(item.avatar!!))
                }
                info.setAge(item.age)
                info.setGender(item.gender)
                info.setCountry(item.country)
                info.setName(item.nickname)
                info.setUserId(item.userId)
            }
        }
        // The unit price is set even when no item was read, but the early return below means such
        // an info is never passed on.
        info.setUnitPrice(callCoins)
        // userId stays empty for vip accounts, a null item or an item without an id, so in those
        // cases showUserInfo is not called.
        if (TextUtils.isEmpty(userId)) {
            return
        }
        presenter.showUserInfo(userId, callCoins, info)
    }

    override fun onFinish() {
        val adapter: AnchorListAdapter? = adapter
        // A banner is inserted at index 0 only when the list is empty or its first item is not
        // already a banner, so repeated onFinish calls add just one.
        if (adapter != null && (adapter.items.size <= 0 || !(adapter.items[0] as AnchorPopular).isBanner)) {
            adapter.items.add(
                0, AnchorPopular(
                    true, null, null,
                    null, null, null,
                    null, null, null,
                    null, 0, ArrayList(),
                    ""
                )
            )
            adapter.notifyDataSetChanged()
        }
    }

    override fun onPageChanged(page: Int) {
        adapter?.notifyDataSetChanged()
    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        // If a position-triggered page is already loading, nothing new is requested. The layout is
        // still told the request was handled by returning true, and this path does not set
        // loadingMore itself.
        if (!loadingMore) {
            presenter.switchTab(false, loadMoreCallback, liveStatusCallback)
        }
        return true
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        // A pull-down refresh always reloads from the first page through firstLoadCallback.
        presenter.loadPage(firstLoadCallback, liveStatusCallback)
    }

    override fun onShow() {
        binding.refreshLayout.beginRefreshing()
    }

    override fun onTrackEvent(cacheKey: String, url: String, avatarMapPath: String) {
        presenter.reportUser(cacheKey, url, avatarMapPath)
    }

    override fun onLinkOpened(url: String) {
        presenter.showToast(url)
    }

    override fun onRetry() {
        binding.refreshLayout.beginRefreshing()
    }

    /**
     * Only an exact match triggers a load. With limit 20 only position 12 does, so a scroll that
     * jumps past it requests nothing.
     */
    override fun onPositionChanged(position: Int, limit: Int) {
        if (refreshPending || loadingMore) {
            return
        }
        // The next page is requested once the eighth position from the end is reached.
        if (position != limit - 8) {
            return
        }
        // Set before the request so onBGARefreshLayoutBeginLoadingMore will not start a second one; every loadMoreCallback path
        // clears it.
        loadingMore = true
        presenter.switchTab(true, loadMoreCallback, liveStatusCallback)
    }

    /**
     * Reads the cached list. If the cache is missing, a full load starts at once. If it is
     * present, a non-empty cached list is shown and then beginRefreshing starts a pull refresh,
     * which goes through onBGARefreshLayoutBeginRefreshing to loadPage.
     */
    val refreshCallback = object : AnchorDataCallback {
        override fun onCacheMissing() {
            presenter.loadPage(firstLoadCallback, liveStatusCallback)
        }

        override fun onCacheLoaded(anchors: ArrayList<AnchorPopular>) {
            stopLoadingAnimation(this@SingleWallView)
            val vip = AccountManager.accountInfo?.let { it.userInfo!!.userType == 2 } ?: false
            // An empty cached list leaves the adapter's current items in place.
            if (!vip && !anchors.isEmpty()) {
                adapter?.setItems(anchors)
            }
            binding.refreshLayout.beginRefreshing()
        }
    }

    /**
     * Every outcome clears loadingMore and ends the refresh layout's load-more state.
     * This keeps paging from staying locked after an empty or failed page.
     */
    val loadMoreCallback: LoadCallback = object : LoadCallback {
        override fun onRefresh() {
            loadingMore = false
            binding.refreshLayout.endLoadingMore()
        }

        override fun onNoMoreData() {
            loadingMore = false
            binding.refreshLayout.endLoadingMore()
        }

        override fun onLoadMore(anchors: ArrayList<AnchorPopular>?) {
            loadingMore = false
            binding.refreshLayout.endLoadingMore()
            val vip = AccountManager.accountInfo?.let { it.userInfo!!.userType == 2 } ?: false
            if (!vip && anchors != null && !anchors.isEmpty()) {
                // After a pending refresh, the page replaces the list and the view scrolls back to
                // the top.
                if (refreshPending) {
                    refreshPending = false
                    binding.recyclerView.scrollToPosition(0)
                    adapter?.setItems(anchors)
                } else {
                    val adapter = adapter
                    if (adapter != null && !anchors.isEmpty()) {
                        val items = adapter.items
                        // Otherwise the page is appended at the end. For example, 20 items plus a
                        // page of 10 gives 30, followed by a full data-set refresh.
                        items.addAll(items.size, anchors)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Built on first access and then reused for every loadPage and switchTab call.
     */
    val liveStatusCallback by lazy {
        object : LiveStatusCallback {
            override fun onLiveStatusLoaded(liveList: List<BroadcastLiveStatus>?) {
                val adapter = adapter
                if (adapter != null) {
                    if (liveList != null) {
                        for (status in liveList) {
                            // Entries are added or overwritten per user. Users missing from
                            // liveList keep their earlier channel id.
                            adapter.liveTextByUserId[status.userId] = status.channelId
                        }
                    }
                    // Users without a live channel are dropped from the map.
                    val emptyEntries = adapter.liveTextByUserId.filter {
                        it.value.isNullOrEmpty()
                    }
                    for (key in emptyEntries.keys) {
                        adapter.liveTextByUserId.remove(key)
                    }
                }
            }
        }
    }

    val firstLoadCallback: RefreshCallback = object : RefreshCallback {
        override fun onListLoaded(arraylist: ArrayList<*>?) {
            // The cast is unchecked, and a list holding other element types would only fail later
            // when its items are read as AnchorPopular.
            val anchors = arraylist as ArrayList<AnchorPopular>?
            stopLoadingAnimation(this@SingleWallView)
            showError(this@SingleWallView, View.GONE)
            // endRefreshing() ends the pull-to-refresh state before the list is swapped and scrolled to the
            // top.
            binding.refreshLayout.endRefreshing()
            binding.recyclerView.scrollToPosition(0)
            val vip = AccountManager.accountInfo?.let { it.userInfo!!.userType == 2 } ?: false
            if (!vip) {
                refreshPending = false
                // A null or empty page shows the empty state, and setItems still receives it, so
                // the old list is replaced.
                if (anchors.isNullOrEmpty()) {
                    showEmptyState(this@SingleWallView, View.VISIBLE)
                } else {
                    showEmptyState(this@SingleWallView, View.GONE)
                }
                adapter?.setItems(anchors)
            }
        }

        // The error view appears only when the adapter is missing or has no items. A list that is
        // already shown stays visible after a failed refresh.
        override fun onEmpty() {
            stopLoadingAnimation(this@SingleWallView)
            binding.refreshLayout.endRefreshing()
            val adapter = adapter
            val itemCount = if (adapter == null) 0 else adapter.itemCount
            if (itemCount <= 0) {
                showError(this@SingleWallView, View.VISIBLE)
            }
        }
    }

    /** Paging callbacks of the load-more path; the wall list's [WallCallback] in this view's words. */
    interface LoadCallback : WallCallback {
        fun onNoMoreData()

        fun onLoadMore(anchors: ArrayList<AnchorPopular>?)

        override fun onLoadMore() = onNoMoreData()

        override fun onPopularLoaded(arraylist: ArrayList<*>?) = onLoadMore(arraylist as ArrayList<AnchorPopular>?)
    }

    /** Result of a first-page load or refresh. */
    interface RefreshCallback : PopularCallback

    /** Result of reading the cached list: shown at once, or missing so a load is needed. */
    interface AnchorDataCallback {
        /**
         * Called with the cached anchors. An empty list leaves the current items untouched but
         * still starts a refresh.
         */
        fun onCacheLoaded(anchors: ArrayList<AnchorPopular>)

        fun onCacheMissing()
    }
}
