/*
 * Holds the state behind the rank lists: it fetches pages of live or contribution rankings, caches
 * them per rank type and anchor, and republishes the cached pages as one merged list. refresh
 * either starts a fetch at page 1 or replays the cache, and both loaders call the API with the
 * current nextPage. Each response goes through storeRankPage, which caches the page, publishes it
 * if its key is still current and requests decorators through DecoratorCallback. Keys from
 * buildKey tie cache entries, responses and decorator results to the rankType and pageNo they were
 * requested for.
 */
package live.rank

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountManager
import app.common.DisplayUtils
import app.live.LiveApi
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.LiveContributeRankData
import com.pelrito.meet.biz.live.LiveContributeRankDataResp
import com.pelrito.meet.biz.live.LiveRankData
import com.pelrito.meet.biz.live.LiveRankDataResp
import com.pelrito.meet.biz.live.UserDecoratorLabels
import com.pelrito.meet.network.BaseResponse
import decorator.UserDecoratorManager
import java.util.Collections

class RankViewModel : ViewModel() {

    /**
     * Cached pages for one key: data maps a page number to that page's list, and page is the next
     * page number to request.
     */
    data class RankAnchorPageData<T>(
        val data: SparseArray<List<T>>,
        var page: Int,
        var scrollOffset: Int = 0,
        var scrollIndex: Int = 0,
        var hasMore: Boolean
    )

    /**
     * The caller's own standing on a contribution ranking; isRankEmpty is true only when the first
     * page came back empty.
     */
    data class SelfRanInfo(
        val sortNo: String?,
        val userCredit: Long?,
        val userDecoratorLabels: UserDecoratorLabels?,
        val isRankEmpty: Boolean
    )

    var sortType = 0
    /**
     * 1 selects the contribution ranking; any other value fetches the live ranking, and
     * storeRankPage skips the decorator lookup for values other than 0 and 1.
     */
    var rankType = 0
    /**
     * Used as the anchor id: it is part of the cache key and is sent to the API as pageNo + 1.
     */
    var pageNo = 0
    var nextPage = 1

    /**
     * Keyed by buildKey; refresh replays an existing entry instead of fetching again.
     */
    val pageCache = HashMap<String, RankAnchorPageData<*>>()
    /**
     * Contribution self-rank info per pageNo, replayed by refresh when the cache already holds
     * that key.
     */
    val selfRankInfos = SparseArray<SelfRanInfo>()
    var canLoadMore = true

    val sortNoLiveData by lazy { MutableLiveData<String>() }
    val liveRankData by lazy { MutableLiveData<List<LiveRankData>>() }
    val contributeRankData by lazy { MutableLiveData<List<LiveContributeRankData>>() }
    val decoratorData by lazy { MutableLiveData<List<DecoratorItem>>() }
    val loadingVisible by lazy { MutableLiveData<Boolean>() }
    val selfRankData by lazy { MutableLiveData<SelfRanInfo>() }

    /**
     * With no cache for the current key, fetching restarts from page 1 and the loading flag is
     * raised; otherwise nextPage and the merged list come from the cache and, for the contribution
     * ranking, the stored self info is replayed.
     */
    fun refresh() {
        val key = RankViewModel.currentKey(this)
        val pageData = pageCache[key]
        if (pageData == null) {
            nextPage = 1
            if (rankType == 1) {
                loadNextContributePage()
            } else {
                loadNextPage()
            }
            loadingVisible.h(true)
        } else {
            publishRankPages(key, pageData)
            if (rankType == 1) {
                selfRankData.h(selfRankInfos.get(pageNo))
            }
        }
    }

    fun loadNextPage() {
        // Page, rank type and anchor are captured now, so the response is stored under the key it
        // was requested for even if the user switches ranking before it returns.
        val page = nextPage
        val rankType = rankType
        val anchorId = pageNo
        val key = buildKey(rankType, anchorId)
        // The user id is empty when there is no account or it has no userInfo; each page asks for
        // 20 entries.
        LiveApi.fetchLiveRank(
            AccountManager.accountInfo?.let { if (it.userInfo != null) AccountManager.getUserId() else "" } ?: "",
            anchorId + 1, page, 20,
            object : BaseResponseHandler<Any?>() {
                override fun onResponse(resp: Any?) {
                    val baseResp = resp as BaseResponse<*>?
                    if (DisplayUtils.isSuccess(baseResp)) {
                        val list = (baseResp?.data as LiveRankDataResp?)?.rankData
                        storeRankPage(this@RankViewModel, key, rankType, anchorId, page, list)
                    } else if (key == currentKey(this@RankViewModel)) {
                        sortNoLiveData.h(baseResp?.msg)
                    }
                }
            }
        )
    }

    fun loadNextContributePage() {
        val page = nextPage
        val rankType = rankType
        val anchorId = pageNo
        val key = buildKey(rankType, anchorId)
        LiveApi.observeLiveRank(
            AccountManager.accountInfo?.let { if (it.userInfo != null) AccountManager.getUserId() else "" } ?: "",
            anchorId + 1, page, 20,
            object : BaseResponseHandler<Any?>() {
                override fun onResponse(resp: Any?) {
                    val baseResp = resp as BaseResponse<*>?
                    if (DisplayUtils.isSuccess(baseResp)) {
                        val list = (baseResp?.data as LiveContributeRankDataResp?)?.rankData
                        RankViewModel.storeRankPage(this@RankViewModel, key, rankType, anchorId, page, list)
                        // Only an empty first page counts as having no rank; an empty later page
                        // leaves it false.
                        val noRank = if (page == 1) (list == null || list.isEmpty()) else false
                        val info = SelfRanInfo(
                            (baseResp?.data as LiveContributeRankDataResp?)?.sortNo,
                            (baseResp?.data as LiveContributeRankDataResp?)?.userCredit,
                            (baseResp?.data as LiveContributeRankDataResp?)?.userDecoratorLabels,
                            noRank
                        )
                        // Stored even when the key is no longer current, so refresh can replay it
                        // later.
                        selfRankInfos.put(anchorId, info)
                        if (key == currentKey(this@RankViewModel)) {
                            selfRankData.h(info)
                        }
                    } else if (key == currentKey(this@RankViewModel)) {
                        sortNoLiveData.h(baseResp?.msg)
                    }
                }
            }
        )
    }

    /**
     * Restores nextPage from the cache and concatenates every cached page in ascending page order,
     * e.g. pages 2 and 1 give page 1's items followed by page 2's.
     */
    fun publishRankPages(key: String, pageData: RankAnchorPageData<*>) {
        nextPage = pageData.page
        val indices = java.util.ArrayList<Int>()
        for (i in 0 until pageData.data.size()) {
            val curPage = pageData.data.keyAt(i)
            pageData.data.valueAt(i)
            indices.add(curPage)
        }
        if (indices.size > 1) indices.sort()
        val merged = java.util.ArrayList<Any>()
        for (curPage in indices) {
            val list = pageData.data[curPage] as? List<Any>
            if (list != null) merged.addAll(list)
        }
        // Keys starting with rank type 0 carry live rank data, the others contribution data
        @Suppress("UNCHECKED_CAST")
        ((if (key.startsWith("0")) liveRankData else contributeRankData) as MutableLiveData<List<Any>>).h(merged)
    }

    companion object {
        // Key format: "<rankType>-<pageNo>"
        fun buildKey(sortType: Int, anchorId: Int): String {
            return "$sortType-$anchorId"
        }

        fun currentKey(viewModel: RankViewModel): String {
            return RankViewModel.buildKey(viewModel.rankType, viewModel.pageNo)
        }

        fun storeRankPage(
            viewModel: RankViewModel,
            key: String,
            rankType: Int,
            anchorId: Int,
            page: Int,
            rankList: List<*>?
        ) {
            var list: List<Any?> = rankList ?: emptyList()
            var pageData = viewModel.pageCache[key]
            // Measured before any padding: a full page of 20 means another page may follow, and
            // fewer ends paging.
            val hasMore = list.size == 20
            // On the first page the top two entries trade places; a single entry gets an empty slot in front
            if (page == 1) {
                // Example: [A, B, C] becomes [B, A, C], and [A] becomes [null, A], which was still
                // counted as one entry for hasMore.
                if (list.size > 1) {
                    Collections.swap(list, 0, 1)
                } else if (list.size == 1) {
                    list = mutableListOf(null, list[0])
                }
            }
            if (pageData == null) {
                val array = SparseArray<List<Any?>>()
                array.put(page, list)
                // A new entry starts with next page page + 1 and scroll offset and index at 0.
                pageData = RankAnchorPageData(array, page + 1, hasMore = hasMore)
                viewModel.pageCache[key] = pageData
            } else {
                @Suppress("UNCHECKED_CAST")
                val array = pageData.data as? SparseArray<List<Any?>> ?: return
                array.put(page, list)
                // A later response for the same page number replaces the stored list and moves the
                // next page forward.
                pageData.page = page + 1
                pageData.hasMore = hasMore
            }
            // Only the current key is republished; other keys stay cached until refresh shows
            // them.
            if (key == currentKey(viewModel)) {
                viewModel.publishRankPages(key, pageData)
            }
            if (list.isNotEmpty()) {
                val decoratorKey = buildKey(rankType, anchorId)
                val userIds = ArrayList<String>()
                when (rankType) {
                    // Null padding entries become empty user ids, so the id list has one entry per
                    // list position.
                    0 -> userIds.addAll(list.map { (it as LiveRankData?)?.userId ?: "" })
                    1 -> userIds.addAll(list.map { (it as LiveContributeRankData?)?.userId ?: "" })
                    else -> return
                }
                if (userIds.isNotEmpty()) {
                    // DecoratorCallback discards the result if the current key has changed by the
                    // time it arrives.
                    UserDecoratorManager.instance.loadDecorators(userIds, DecoratorCallback(decoratorKey, viewModel))
                }
            }
        }
    }
}
