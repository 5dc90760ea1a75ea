/*
 * Drives a pager of rich-rank tabs, one per category, where each tab shows a three-seat podium
 * above a list of ranked users. initBinding builds a tab's page and registers its list adapter
 * under the category name. loadRankPage then fetches one page of ranks for that tab: the first
 * page is split between the podium and the list rows, and the viewer's own header row is filled as
 * well. Bindings and adapters are looked up by category when the reply arrives, using safe calls,
 * so missing entries are skipped. A first-page load is started either by initBinding or by
 * onParentSelected, and the shared requesting flag lets only one first-page request be pending
 * across all tabs.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.AccountManager
import com.appsflyer.internal.m_2
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveContributeRankDataResp
import com.pelrito.meet.network.BaseResponse
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RichRankBinding
import app.detail.presenter.GiftPopClickListener
import decorator.UserDecoratorManager
import relay.Subject
import app.security.createHolder
import app.live.LiveApi
import app.live.LiveRoomCallbacks
import app.view.LoadMoreAdapter
import app.network2.BaseResponseHandler
import app.live.rank2.RankPageAdapter
import util.CommonUtils
import app.common.LogBuffer
import app.image.setVisibleOrGone
import java.util.ArrayList
import java.util.HashMap

/**
 * 富豪榜分页适配器
 */
class RankPagerAdapter(hostCallbacks: LiveRoomCallbacks) : RankPageAdapter<RichRankBinding>(hostCallbacks) {

    val selectSubject: Subject<Boolean> = createHolder("create<Boolean>()")
    /**
     * True while the page hosting this pager is selected; only then does a newly built page for
     * the selected tab load itself.
     */
    var parentSelected = false

    /**
     * 当前选中 Tab 的位置
     */
    var selectedPosition: Int = 0

    /**
     * Set only by first-page requests and cleared by any reply or error, so it blocks a second
     * first-page load on any tab, while later pages are never blocked.
     */
    var requesting = false
    @JvmField
    val adapters = HashMap<String, RankRichListAdapter>()
    /**
     * Per-category page counter, seeded to 0 below; a failed later-page request lowers it again.
     */
    val loadCounts = HashMap<String, Int>()

    init {
        for (category in categoryList) {
            loadCounts[category] = 0
        }
    }

    // Builds one rank page: its list adapter, scroll paging, row and podium clicks; the shown tab
    // of a selected parent loads its first page at once.
    override fun initBinding(container: ViewGroup, position: Int): RichRankBinding {
        val binding = RichRankBinding.inflate(LayoutInflater.from(container.context), container, false)
        val adapter = RankRichListAdapter(container.context)
        adapter.itemClickListener = RankItemClickAction(this)
        adapters[categoryList[position]] = adapter
        binding.rvRich.layoutManager = LinearLayoutManager(container.context, RecyclerView.VERTICAL, false)
        binding.rvRich.adapter = adapter
        binding.rvRich.addOnScrollListener(RankScrollListener(binding, this, position))
        binding.richRankOne.setOnClickListener(GiftPopClickListener(this, 3))
        binding.richRankTwo.setOnClickListener(GiftPopClickListener(this, 3))
        binding.richRankTwo2.setOnClickListener(GiftPopClickListener(this, 3))
        if (parentSelected && position == selectedPosition) {
            loadRankPage(position, 0)
        }
        return binding
    }

    /**
     * 加载当前页数
     */
    fun loadRankPage(position: Int, page: Int) {

        if (page == 0 && requesting) {

            LogBuffer.Holder.instance.debug("kvd spender", "\u9996\u9875\u8fd8\u5728\u8bf7\u6c42...return")

            return
        }

        if (page == 0) { // 标记首页正在请求
            requesting = true
        }

        // The rank type sent is the position plus one, so position 0 asks for type 1.
        val rankType = position + 1

        val handler = object : BaseResponseHandler<Any?>() {

            override fun onError(e: Throwable) {

                super.onError(e)

                requesting = false

                // A later page that failed puts the counter back, so the next scroll asks for it again.
                if (page > 0) loadCounts[categoryList[position]] = page - 1

                // A failed request sets the list back to COMPLETE rather than END, so paging is
                // not closed off.
                adapters[categoryList[position]]?.setLoadState(LoadMoreAdapter.LoadStatus.COMPLETE)
            }

            override fun onResponse(data: Any?) {

                val response = data as BaseResponse<*>?

                requesting = false

                var loaded = false

                    // An invalid response, or a payload without rankData, leaves loaded false, and
                    // paging is then ended below.
                    val resp = if (CommonUtils.isResponseValid(response)) response?.data as LiveContributeRankDataResp? else null
                    val list = resp?.rankData

                    if (resp != null && list != null) {

                        loaded = true

                        adapters[categoryList[position]]?.let {

                            if (page == 0) {
                                // A first page replaces whatever rows the list already held.
                                it.setData(null)
                            }

                            // 首页前三名由顶部视图单独展示
                            val newList = if (page == 0 && list.size <= 3) emptyList() else if (page == 0 && list.size > 3) list.subList(3, list.size) else list

                            // Example: a first page of 5 users puts users 1-3 on the podium and
                            // adds users 4 and 5 as rows. A first page of 3 or fewer users adds
                            // nothing and marks the list END. A later page is appended whole.
                            if (newList.isEmpty()) {
                                it.setLoadState(LoadMoreAdapter.LoadStatus.END)
                            } else {
                                it.setLoadState(LoadMoreAdapter.LoadStatus.COMPLETE)

                                it.items.addAll(newList)
                                it.notifyDataSetChanged()
                            }
                        }

                        bindingMap[categoryList[position]]?.let {

                            it.rvRich?.let { recyclerView ->

                                val hasMemberRows = recyclerView.adapter!!.itemCount > 0

                                // The list background is drawn only when the adapter has at least
                                // one row; the adapter is assumed set, since initBinding sets it.
                                if (hasMemberRows) {
                                    recyclerView.setBackgroundResource(R.drawable.ic_live_rank_rich_list_bg)
                                } else {
                                    recyclerView.background = null
                                }
                            }
                        }

                        // Decorators are requested for every user id in the reply, podium users
                        // included; entries without an id are skipped, and the callback is given
                        // this position.
                        val runnable = AdapterNotifyCallback(this@RankPagerAdapter, position)

                        val userIds = ArrayList<String>()

                        for (data in list) {
                            data.userId?.let {
                                userIds.add(it)
                            }
                        }

                        UserDecoratorManager.instance.requestUserDecorators(userIds, runnable)

                        // Podium seats are filled only from a first page, in rank order; with
                        // fewer than three users, the seats beyond them keep what they showed
                        // before.
                        if (page == 0) {

                            bindingMap[categoryList[position]]?.let {

                                it.mSvgaImageView.visibility = View.GONE

                                if (list.size >= 1) {
                                    it.richRankOne.user = list[0]
                                }

                                if (list.size >= 2) {
                                    it.richRankTwo.user = list[1]
                                }

                                if (list.size >= 3) {
                                    it.richRankTwo2.user = list[2]
                                }
                            }
                        }
                    }

                    if (!loaded) {
                        adapters[categoryList[position]]?.setLoadState(LoadMoreAdapter.LoadStatus.END)
                    }

                    // The viewer's own header is shown only when the list has rows; if the account
                    // has no user info, the header is made visible but left unfilled.
                    bindingMap[categoryList[position]]?.let { binding ->

                        binding.includeHeaderInfo?.let { header ->

                            val hasRows = binding.rvRich.adapter?.itemCount!! > 0

                            header.root.setVisibleOrGone(hasRows)

                            if (hasRows) {

                                header.root.setPadding(CommonUtils.dp(6).toInt(), header.root.paddingTop, CommonUtils.dp(6).toInt(), header.root.paddingBottom)

                                val userInfo = AccountManager.accountInfo?.userInfo ?: return@let

                                header.apply {

                                    // A valid sort number is shown at 20sp; otherwise the header
                                    // shows "100+" at 14sp.
                                    if (resp?.isSortNoValid == true) {
                                        scoreText.text = resp!!.sortNo
                                        scoreText.textSize = 20f
                                    } else {
                                        scoreText.text = "100+"
                                        scoreText.textSize = 14f
                                    }

                                    // The third badge shows only when a credit value exists,
                                    // formatted for display; otherwise the text reads "--" and the
                                    // badge is hidden.
                                    if (resp?.userCredit != null) {
                                        rankText.text = resp?.userCredit?.let { CommonUtils.formatCredit(it) }
                                        badgeThree.setVisibleOrGone(true)
                                    } else {
                                        rankText.text = "--"
                                        badgeThree.setVisibleOrGone(false)
                                    }

                                    header.avatarWidget.userId = userInfo.userId
                                    header.avatarWidget.avatarUrl = userInfo.avatarThumbUrl

                                    levelText.text = userInfo.nickname
                                    // The level badge is hidden when no resource maps to the
                                    // user's level.
                                    val levelResId = CommonUtils.levelResId(userInfo.level)
                                    badgeOne.setVisibleOrGone(levelResId != null)

                                    levelResId?.let {
                                        badgeOne.setImageResource(it)
                                    }
                                }
                            }
                        }
                    }
            }
        }

        val userId = when {
            AccountManager.accountInfo?.userInfo != null ->
                m_2.a(AccountManager.accountInfo)
            else -> ""
        }

        // Asks for 20 entries per page; page is zero-based here but sent one-based, so page 0
        // requests page 1.
        LiveApi.observeLiveRank(userId!!, rankType, page + 1, 20, handler)
    }

    /**
     * Records the parent's selection. When selected, it loads the first page of the current tab
     * only if that tab's list is still empty, so coming back to the parent does not refetch rows
     * already shown.
     */
    fun onParentSelected(selected: Boolean) {

        parentSelected = selected

        if (selected && parentSelected && bindingMap[categoryList[selectedPosition]] != null) {
            if (bindingMap[categoryList[selectedPosition]]!!.rvRich != null) {
                val adapter = bindingMap[categoryList[selectedPosition]]!!.rvRich.adapter
                if (adapter != null && adapter is RankRichListAdapter) {
                    LogBuffer.Holder.instance.debug("kvd spender", "isParentSelect=$parentSelected,onSelectPosition$selectedPosition RankListAdapter.size=${adapter.items.size}")
                    if (adapter.items.isNullOrEmpty()) {
                        loadRankPage(selectedPosition, 0)
                    }
                }
            }
        }
    }

    /**
     * Pauses the podium avatar animations of the page leaving the pager before the superclass
     * removes it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

        val binding = bindingMap[categoryList[position]]

        binding.let {
            it?.richRankOne?.let { first ->
                first.ivAvatar?.pauseAnimation()
            }

            it?.richRankTwo?.let { second ->
                second.ivAvatar?.pauseAnimation()
            }

            it?.richRankTwo2?.let { third ->
                third.ivAvatar?.pauseAnimation()
            }
        }

        super.destroyItem(container, position, obj)
    }

    /**
     * Resumes the podium avatar animations for a page that is already bound; a page not yet in
     * bindingMap has nothing to resume.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val binding = bindingMap[categoryList[position]]

        binding.let {
            it?.richRankOne?.let { first ->
                first.ivAvatar?.resumeAnimation()
            }

            it?.richRankTwo?.let { second ->
                second.ivAvatar?.resumeAnimation()
            }

            it?.richRankTwo2?.let { third ->
                third.ivAvatar?.resumeAnimation()
            }
        }

        return super.instantiateItem(container, position)
    }
}
