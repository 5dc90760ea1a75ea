/*
 * Sets up one page of the anchor wall for a given tag and ties its view and presenter to the
 * page's lifecycle. onCreateView links the view and presenter to each other and builds a
 * two-column grid. It attaches an adapter only for non-VIP users, sets up the pull-to-refresh
 * header, and subscribes to tab reselection before starting the first load. Hiding or pausing the
 * page clears the presenter's list, and showing or resuming it calls showEmpty. All later methods
 * except onDestroy and the public helpers use the view without checking it, so they rely on
 * onCreateView having run.
 */
package app.valneza

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.account.AccountManager
import app.base.BaseActivity2
import app.common.LogBuffer
import strings.StringResources
import app.store.GoodsGridSpacingDecoration
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.TagsEventLog
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular
import com.pelrito.meet.biz.wall.singlewall.Tag
import com.pelrito.meet.widget.DpUtils
import app.account.util.EventStreams

class SingleWallFragment : BaseActivity2() {
    private lateinit var view: SingleWallView
    private lateinit var presenter: AnchorWallPresenter

    @JvmField
    var tag: Tag? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing "tag" argument leaves this null. The view, presenter, adapter and log calls
        // all accept a null tag.
        tag = arguments?.getParcelable("tag")
        view = SingleWallView(requireContext(), inflater, tag)
        presenter = AnchorWallPresenter(tag)
        // The view and the presenter hold references to each other: the view gets the presenter,
        // and the presenter's loader is the view.
        view.apply {
            presenter = this@SingleWallFragment.presenter
            this@SingleWallFragment.presenter.apply {
                loader = this@SingleWallFragment.view
            }
            animating = true
            // The cast requires the arrow icon's drawable to be an AnimationDrawable.
            loadingAnimation = binding.arrowIcon.drawable as AnimationDrawable
                loadingAnimation!!.start()

            val spacingOffset = DpUtils.dpToPx(context, 7f)
            val layoutManager = GridLayoutManager(context, 2)
            layoutManager.spanSizeLookup = WallSpanSizeLookup(this)
            binding.recyclerView.layoutManager=layoutManager
            binding.recyclerView.addItemDecoration(GoodsGridSpacingDecoration(spacingOffset))

            val accountInfo = AccountManager.accountInfo
            // Only userType 2 counts as VIP. A missing account or user info counts as non-VIP.
            val isVip = accountInfo != null &&
                    accountInfo.userInfo?.userType == 2
            // The view registers itself as all four listeners before the adapter is attached.
            // onCreateViewHolder needs three of them to be non-null.
            if (!isVip) {
                adapter = AnchorListAdapter(context, ArrayList<AnchorPopular>(), tag)
                adapter!!.clickListener = this
                adapter!!.actionListener = this
                adapter!!.scrollListener = this
                adapter!!.eventListener = this
                binding.recyclerView.adapter=adapter
                binding.recyclerView.addOnScrollListener(GiftPanelCallback(this))
            }
            // Without an application instance no delegate or header is set, so pull-to-refresh is
            // not wired.
            if (App.instance != null) {
                binding.refreshLayout.setDelegate(this)
                App.instance!!.resources
                // The second argument enables load-more in the refresh header, so VIP pages get
                // pull-down refresh only.
                val header = BGANormalRefreshViewHolder(App.instance, !isVip)
                header.setPullDownRefreshText(StringResources.getString("pull_down_refresh"))
                header.setRefreshingText(StringResources.getString("loading"))
                header.setReleaseRefreshText(StringResources.getString("release_to_refresh"))
                header.setLoadingMoreText(StringResources.getString("loading"))
                binding.refreshLayout.setRefreshViewHolder(header)
            }

            // Reselecting the wall tab (TabReselectListener) refreshes the list.
            callbackObserver = EventStreams.micStream.subscribe { reselected ->
                if (reselected) onShow()
            }

            // Non-VIP pages store the result of canShowPopup in refreshPending. VIP pages call
            // loadPage directly with the first-load callback.
            if (!isVip) refreshPending = presenter.canShowPopup(refreshCallback, liveStatusCallback) else presenter.loadPage(
                firstLoadCallback, liveStatusCallback
            )
        }
        return view.binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run without onCreateView having built the view. In that case it logs a
        // warning instead of disposing the subscription.
        if (::view.isInitialized) {
            view.callbackObserver?.dispose()
            view.presenter.onDestroy()
        } else {
            LogBuffer.SingletonHolder.instance.logWarning(
                "log2",
                SingleWallFragment::class.java.name + " mView is not initialized."
            )
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //隐藏
        if (hidden) {
            view.presenter.clearList()
        }
        //显示
        else {
            view.presenter.showEmpty()
        }
    }

    override fun onPause() {
        super.onPause()
        view.presenter.clearList()
    }

    override fun onResume() {
        super.onResume()
        view.presenter.showEmpty()
    }

    override fun onVisibleToUserChanged(isCurrentlyVisible: Boolean, invokeInResumeAndPause: Boolean) {
        super.onVisibleToUserChanged(isCurrentlyVisible, invokeInResumeAndPause)
        // Logs the wall visit only when becoming visible with a tag; a null tag logs nothing.
        if (isCurrentlyVisible) {
            tag?.let {
                LiveLogServer.instance.logEvent(
                    LiveLogEvent.VideoCallWall,
                    TagsEventLog(it.serverCategory, it.serverTag)
                )
            }
        }
    }

    /**
     * Uses the same server category and tag pair as the visit log, and returns null for a null
     * tag.
     */
    override fun getEventData(): BaseEventData? = tag?.let {
        TagsEventLog(it.serverCategory, it.serverTag)
    }

    /** Loads the page's list again when it shows no anchors yet; a page showing anchors keeps them. */
    fun initWallListInfo() {
        // An absent adapter counts as zero items, so a VIP page, which gets no adapter here,
        // reloads on every call.
        if (::view.isInitialized && (view.adapter?.itemCount ?: 0) == 0) {
            view.onShow()
        }
    }

    /** Attaches the page's view again as the pull-to-refresh and paging delegate. */
    fun initWallListener() {
        if (::view.isInitialized) {
            view.binding.refreshLayout.setDelegate(view)
        }
    }

    /** Logs how many anchors the page shows under its sub-tab title. */
    fun showSmallTitleTotalCount() {
        if (::view.isInitialized) {
            LogBuffer.SingletonHolder.instance.logInfo(
                "log2", "${tag?.clientTag}: ${view.adapter?.itemCount ?: 0}"
            )
        }
    }

    /** Shows the anchors of [region]: every later request of the page asks for it, and the list reloads. */
    fun setRegionForPage(region: String) {
        if (!::view.isInitialized) return
        // The region is set before onShow so that the reload it triggers already asks for the new
        // region.
        presenter.region = region
        view.onShow()
    }

    override fun getStayEventName(): String {
        return "video_call_wall_stay"
    }
    override fun getPageName() = "FragmentSingleWall"
}
