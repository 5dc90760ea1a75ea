/*
 * Shows a pager of leaderboard pages, one per entry in categoryList, which init fills with day,
 * month and week. Each page is a FollowListBinding with a top-three podium above a RecyclerView
 * that lists ranks from fourth place down. Each category's RankListAdapter is created once in
 * init, while its binding is inflated on first display and then cached in bindings, so the views
 * and list data survive a page being swiped away. requestPage fetches one page of ranks and its
 * handler fills the adapter, sets the load state and, on the first page, binds the podium.
 * parentSelected, selectPosition, requestingPositions and pageNumbers are the shared state that
 * decides when a fetch starts and which page it asks for.
 */
package app.rank2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.account.AccountManager
import app.common.DisplayUtils
import app.common.LogBuffer
import app.databinding.FollowListBinding
import app.json.GsonHolder
import app.live.AppSingleton
import app.live.LiveApi
import app.live.LiveRoomApi
import app.live.LiveRoomCallbacks
import app.live.ResponseCallbackForwarder
import app.live.ResponseSwitchConsumer
import app.network2.BaseResponseHandler
import app.retrofit.RetrofitProvider
import app.view.LoadMoreAdapter
import com.pelrito.meet.biz.live.LiveRankData
import com.pelrito.meet.biz.live.LiveRankDataReq
import com.pelrito.meet.biz.live.LiveRankDataResp
import com.pelrito.meet.biz.live.widget.FollowButton2
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget
import com.pelrito.meet.network.BaseResponse
import decorator.UserDecoratorManager
import usercenter.ClickHandler as UserCenterClickHandler

/**
 * anchorSource is passed to every RankListAdapter built in init.
 */
class LiveRankPagerAdapter(var anchorSource: LiveRoomCallbacks) : PagerAdapter() {

    //本地缓存机制 缓存HashMap<String,FollowListBinding> 幷二级缓存：bindings; -> adapters
    /**
     * 我们需要缓存每一个界面的Binding(内部是listView包含的Adapter)
     */
    val bindings = HashMap<String, FollowListBinding>()

    /**
     * 缓存二级缓存.当前类型的PageAdapter持有的RankListAdapter
     */
    private val adapters = HashMap<String, RankListAdapter>()

    /**
     * Index of the page the user is on. setParentSelected and instantiateItem fetch the first page
     * only for this index.
     */
    var selectPosition = 0

    val selectionSubject = relay.Subject.create<Boolean>()

    /**
     * The index in this list is the pager position, and it also sets the rank cycle sent to the
     * server as position + 1, so day is 1, month is 2 and week is 3.
     */
    val categoryList = ArrayList<String>()

    /**
     * Holds the positions that have a request in flight. It is filled before each request and
     * cleared on response or error, and it only blocks a repeat first-page request (pageNo 0), so
     * a later page can still be requested while one is pending.
     */
    private val requestingPositions = HashSet<Int>()

    /**
     * Per-category page counter, starting at 0. updateTopAvatars treats 0 as the first page, and
     * onError steps it back after a later page fails.
     */
    var pageNumbers = HashMap<String, Int>()

    /**
     * Fixed to "anchor", so requestPage takes the LiveApi branch and bindRankItem wires follow
     * clicks to UserCenterClickHandler.
     */
    private val type = "anchor"

    /**
     * The adapters exist before any page is inflated, so a response can fill a category's list
     * even while its binding is still null. In that case only the podium binding is skipped.
     */
    init {
        categoryList.add("day")
        categoryList.add("month")
        categoryList.add("week")
        //二级缓存adapters
        for (category in categoryList) {
            adapters[category] = RankListAdapter(type, anchorSource)
            pageNumbers[category] = 0
        }
    }

    override fun getCount(): Int {
        return categoryList.size
    }

    /**
     * instantiateItem returns the binding's root view as the page key, so the page view and its
     * key are the same object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    //doc 滑动到新的页面的时候，销毁页面
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        LogBuffer.getLogger().logWarning("rank charm", "destroyItem categoryList[position]=" + categoryList[position])
        val currentWidget = bindings[categoryList[position]]
        currentWidget?.ivNo1Avatar?.pauseAnimation()
        currentWidget?.ivNo2Avatar?.pauseAnimation()
        currentWidget?.ivNo3Avatar?.pauseAnimation()
        val adapter = currentWidget?.listView?.adapter
        if (adapter != null && adapter is RankListAdapter) {
        }
        container.removeView(obj as View)
    }

    /**
     * 触发对应的菜单View的ImageView 加载和动画
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var binding = bindings[categoryList[position]]
        LogBuffer.getLogger().logWarning("rank charm", "instantiateItem categoryList[position]=" + categoryList[position] + ",binding=" + binding + ",position=" + position)
        // On the first visit, the binding is inflated and its list is wired to the adapter
        // prepared in init. The scroll listener gets this page's position so it can load later
        // pages.
        if (binding == null) {
            binding = FollowListBinding.inflate(LayoutInflater.from(container.context), container, false)
            binding.listView.layoutManager = LinearLayoutManager(container.context, RecyclerView.VERTICAL, false)
            binding.listView.adapter = adapters[categoryList[position]]
            binding.listView.addOnScrollListener(RankScrollListener(binding, this, position))
            binding.listView.emptyCount = 1;
            binding.listView.emptyView = binding.root.findViewById(com.lorsavio.meet.R.id.empty_view)
            binding.nameText.setOnClickListener(ClickHandler(0));
            bindings[categoryList[position]] = binding
            // The first page is fetched here only when this is the selected page of a selected
            // parent. Otherwise setParentSelected triggers it later for the selected page.
            if (parentSelected && position == selectPosition) {
                LogBuffer.getLogger().logWarning("rank charm", "isParentSelect=" + parentSelected + ",onSelectPosition" + position + " featchDAta}")
                requestPage(position, 0)
            }
        } else {
            // A cached binding keeps its data, so it only restarts the podium animations that
            // destroyItem paused.
            val currentWidget = bindings[categoryList[position]]
            currentWidget?.ivNo1Avatar?.resumeAnimation()
            currentWidget?.ivNo2Avatar?.resumeAnimation()
            currentWidget?.ivNo3Avatar?.resumeAnimation()
            val adapter = currentWidget?.listView?.adapter
            if (adapter != null && adapter is RankListAdapter) {
            }
        }
        // destroyItem removed this root from the container, so the cached root can be added again
        // without having a parent.
        container.addView(binding.root)
        return binding.root
    }

    private var parentSelected = false

    /** Whether the outer category of this pager is the selected one. */
    val isParentSelect: Boolean
        get() = parentSelected

    /**
     * 设置父组件的选中状态
     */
    fun setParentSelected(selected: Boolean) {
        // The flag is stored first, so a page inflated later still sees it in instantiateItem.
        this.parentSelected = selected
        // This is true only when selected is true and the selected page is already inflated. If
        // the page is not built yet, instantiateItem does the fetch when it is created.
        if (!(!selected || bindings[categoryList[selectPosition]] == null)) {
            val bindding = bindings[categoryList[selectPosition]]
            val listview = bindding?.listView
            var needRequestData = false
            if (listview != null) {
                val adapter = listview.adapter
                if (adapter != null && adapter is RankListAdapter) {
                    LogBuffer.getLogger().logWarning("rank charm", "isParentSelect=" + this.parentSelected + ",onSelectPosition" + selectPosition + " RankListAdapter.size=" + adapter.items.size)
                    // A fetch starts only when the selected page's list is empty, so reselecting a
                    // parent that already has data sends no request.
                    if (adapter.items.isNullOrEmpty()){
                        needRequestData = true
                    }
                }
            }
            if (needRequestData) {
                requestPage(selectPosition, 0)
            }
        }
    }

    /**
     * 加载对应的数据
     */
    fun requestPage(position: Int, pageNo: Int) {
        /**
         * 如果在请求数据中
         */
        if (requestingPositions.contains(position) && pageNo == 0) {
            LogBuffer.getLogger().logWarning("rank charm", "首页还在请求...return")
            return
        }
        // The position is marked as pending before the call, and the handler unmarks it whichever
        // way the request ends.
        requestingPositions.add(position)
        // The cycle is derived from the position: position 0 (day) asks for cycle 1 and position 2
        // (week) for cycle 3.
        val cycle = position + 1
        val handler = object : BaseResponseHandler<Any?>() {
            override fun onResponse(response: Any?) {
                val objectResponse = response as BaseResponse<*>?
                requestingPositions.remove(position)
                // A response that is not a success only clears the pending flag. The list and its
                // load state stay as they were.
                if (DisplayUtils.isSuccess(objectResponse)) {
                    val resultObj = objectResponse?.data as LiveRankDataResp?
                    val result = resultObj?.rankData
                    if (result != null) {
                        //获取当前数据的adapter
                        val curAdapter = adapters[categoryList[position]]
                        if (curAdapter != null) {
                            // A first page replaces the list contents, while later pages append to
                            // it.
                            if (pageNo == 0) {
                                curAdapter.items.clear()
                            }
                            // 第一页的前三名单独显示，列表从第四名开始
                            var displayItems = if (pageNo == 0 && result.size <= 3 ){
                                emptyList<LiveRankData>()
                            } else if (pageNo == 0 && result.size > 3 ) {
                                result.subList( 3,result.size)
                            } else{
                                result
                            }
                            // A first page of 20 ranks leaves 17 rows (4th to 20th) and COMPLETE.
                            // A first page of 3 or fewer gives no rows and END, and so does an
                            // empty later page.
                            if (displayItems.isEmpty()) {
                                curAdapter.setLoadState(LoadMoreAdapter.LoadStatus.END)
                            } else {
                                curAdapter.setLoadState(LoadMoreAdapter.LoadStatus.COMPLETE)
                                curAdapter.items.addAll(displayItems)
                            }
                        }
                        //获取当前数据绑定的Binding
                        val currentBinding = bindings[categoryList[position]]
                        // 请求拿到所有userId, 然后统一请求装饰
                        val rankedUserIds = ArrayList<String>()
                        // The user ids are taken from the whole result, including the top three,
                        // and entries with a null userId are skipped.
                        result.forEach {
                            val userId = it.userId
                            if (userId != null) {
                                rankedUserIds.add(userId)
                            }
                        }

                        // RankDataCallback receives this page's position, the full result and the
                        // binding, which is null if the page was never inflated.
                        UserDecoratorManager.instance
                            .requestUserDecorators(rankedUserIds, RankDataCallback(this@LiveRankPagerAdapter, position, result, currentBinding))

                        if (pageNo == 0) { // 第一页要单独特殊处理下
                            if (currentBinding != null) {
                                // On the first page, each podium slot is made visible only when a
                                // rank exists for it. A slot past the result size keeps whatever
                                // visibility it had before.
                                currentBinding.listLayout.visibility = View.GONE
                                // 第一个
                                if (result.size >= 1) {
                                    val item = result[0]
                                    currentBinding.topLayout.visibility = View.VISIBLE
                                    bindRankItem(
                                        this@LiveRankPagerAdapter,
                                        item,
                                        currentBinding.ivNo1Avatar,
                                        currentBinding.tvRankNo1Name,
                                        currentBinding.tvRankNo1Value,
                                        currentBinding.btnRankNo1Follow
                                    )
                                }
                                // 第二个
                                if (result.size >= 2) {
                                    val item = result[1]
                                    currentBinding.middleLayout.visibility = View.VISIBLE
                                    bindRankItem(
                                        this@LiveRankPagerAdapter,
                                        item,
                                        currentBinding.ivNo2Avatar,
                                        currentBinding.tvRankNo2Name,
                                        currentBinding.tvRankNo2Value,
                                        currentBinding.btnRankNo2Follow
                                    )
                                }
                                // 第三个
                                if (result.size >= 3) {
                                    val item = result[2]
                                    currentBinding.bottomLayout.visibility = View.VISIBLE
                                    bindRankItem(
                                        this@LiveRankPagerAdapter,
                                        item,
                                        currentBinding.ivNo3Avatar,
                                        currentBinding.tvRankNo3Name,
                                        currentBinding.tvRankNo3Value,
                                        currentBinding.btnRankNo3Follow
                                    )
                                }
                            }
                        }
                    } else {
                        //如果结果是空
                        val curAdapter = adapters[categoryList[position]]
                        // A success whose rankData is null ends loading for this category without
                        // touching the list.
                        curAdapter?.setLoadState(LoadMoreAdapter.LoadStatus.END)
                    }
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                requestingPositions.remove(position)
                // A later page that failed puts the counter back, so the next scroll asks for it again.
                if (pageNo > 0) pageNumbers[categoryList[position]] = pageNo - 1
                // The state goes back to COMPLETE rather than END, so the list can ask for more
                // again.
                adapters[categoryList[position]]?.setLoadState(LoadMoreAdapter.LoadStatus.COMPLETE)
            }

        }
        if (type == "anchor") {
            val userid = if (AccountManager.getAccountInfo() == null
                || AccountManager.getAccountInfo()?.getUserInfo() == null
            ) ""
            else AccountManager.getAccountInfo()?.getUserInfo()?.userId!!
            // pageNo counts from 0 here but the request counts from 1, so pageNo 0 asks for page 1
            // with 20 entries per page.
            LiveApi.fetchLiveRank(userid, cycle, pageNo + 1, 20, handler)
        } else if (type == "rich") {
            val userid = if (AccountManager.getAccountInfo() == null
                || AccountManager.getAccountInfo()?.getUserInfo() == null
            ) ""
            else AccountManager.getAccountInfo()?.getUserInfo()?.userId!!

            // Sends the same cycle, page and limit as a JSON body. The call runs on the IO
            // scheduler and is observed on the main thread, and success and error are passed to
            // consumers built around the same handler.
            val req = LiveRankDataReq()
            req.liveRankCycle = cycle
            req.userId = userid
            req.page = pageNo + 1
            req.limit = 20
            val json = GsonHolder.getDefaultGson().toJson(req)
            val liveRoomApi = app.dispatch.ServiceFactory.create("https://live.example", "HOST", LiveRoomApi::class.java)
            // The header is "Bearer " plus the account token when an account exists.
            val token = if (AccountManager.getAccountInfo() == null) "" else "Bearer " + AccountManager.getAccountInfo()?.token
            liveRoomApi.getLiveRank(token, http.RequestBodies.create(json))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(io.reactivex.internal.observers.LambdaObserver(ResponseSwitchConsumer(1, handler), ResponseCallbackForwarder(1, handler), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
        }
    }

    /**
     * These static helpers take the pager adapter as an argument and reach its private adapters
     * map and type field.
     */
    companion object Handler {
        /**
         * 更新当前菜单前三个
         */
        @JvmStatic
        fun updateTopAvatars(
            pagerAdapter: LiveRankPagerAdapter,
            position: Int,
            result: List<LiveRankData>,
            binding: FollowListBinding?
        ) {
            // The list adapter is refreshed first. The podium avatars only get user ids while the
            // category's page counter is still 0.
            val currentAdapter = pagerAdapter.adapters[pagerAdapter.categoryList[position]]
            currentAdapter?.notifyDataSetChanged()
            when {
                // Each slot is set only when the result has a rank for it, so a result of two
                // ranks leaves the third avatar's userId unchanged.
                pagerAdapter.pageNumbers[pagerAdapter.categoryList[position]] == 0 -> { // 第一页要单独特殊处理下
                    // 第一个
                    if (result.size >= 1) {
                        val item = result[0]
                        binding?.ivNo1Avatar?.userId = item.userId
                    }
                    // 第二个
                    if (result.size >= 2) {
                        val item = result[1]
                        binding?.ivNo2Avatar?.userId = item.userId
                    }
                    // 第三个
                    if (result.size >= 3) {
                        val item = result[2]
                        binding?.ivNo3Avatar?.userId = item.userId
                    }

                }

            }
        }
    /**
     * 绑定数据
     */
    fun bindRankItem(
        pagerAdapter: LiveRankPagerAdapter,
        item: LiveRankData,
        avatarWidget: MutilAvaterWidget,
        topIdText: TextView,
        secondCountText: TextView,
        followButton: FollowButton2
    ) {
        // Fills one podium slot from a rank entry. The rank text comes from RankTextFormatter
        // using the adapter's type.
        topIdText.text = item.nickname
        avatarWidget.setAvatarUrl(item.avatar)
        val autoText = RankListAdapter.RankTextFormatter.buildRankText(avatarWidget.context, pagerAdapter.type, item)
        secondCountText.text = autoText
        // A tap on the avatar goes to UserClickListener with this entry.
        avatarWidget.setOnClickListener(UserClickListener(pagerAdapter, item))
        followButton.channelId = AppSingleton.label
        followButton.style = "accent"
        followButton.userId = item.userId
        // A null isFollow is shown as not followed.
        followButton.setFollow(item.isFollow ?: false)
        // For "rich" the follow button is forced gone, and for "anchor" it gets a user-center
        // click handler. Any other type gets neither.
        when (pagerAdapter.type) {
            "rich" -> {
                followButton.forceGone = true
            }
            "anchor" -> followButton.setOnClickListener(UserCenterClickHandler(followButton, 2))
        }
    }
    }


}
