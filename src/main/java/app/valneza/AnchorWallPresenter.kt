/*
 * Drives a wall of popular anchors for one tag. It builds list requests, reads a cached list from
 * preferences, fills in avatar URLs, opens a call or a detail screen for a chosen anchor, and
 * decides when the list should reload. Non-VIP requests go through SocialApi.getPopularList with a
 * RoomListCallback, while VIP refreshes post straight to WallApi and are handled by
 * PopularRequestCallback, which reports failures through the companion's onRequestError. A Handler
 * loop made of refreshRunnable and showEmpty compares lastRefreshTime and lastLoadTime with fixed
 * intervals and asks loader to hide, show or retry. onDestroy disposes the Rx work, stops that
 * loop and unregisters the call-card listener added in init.
 */
package app.valneza

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import app.account.AccountManager
import app.account.util.EventStreams
import app.analytics.EventType
import app.call.event.VideoCallManager
import app.callcard.CallCardManager
import app.click2.DetailRouter
import app.config.RemoteConfig
import app.dispatch.ServiceFactory
import app.common.ToastHelper
import app.json.GsonHolder
import app.live.ErrorCallbackForwarder
import app.live.LiveApi
import app.live.ResponseCallbackRouter
import app.network2.SocialApi
import app.valneza.SingleWallView.AnchorDataCallback
import app.valneza.SingleWallView.LoadCallback
import app.valneza.SingleWallView.RefreshCallback
import prefs.Prefs
import app.base.BaseView
import app.banner.BannerState
import com.pelrito.meet.App
import com.pelrito.meet.biz.liv.model.Call
import com.pelrito.meet.biz.liv.model.DisplayUserInfo
import com.pelrito.meet.biz.liv.video.interactive.VideoInteractiveActivity
import com.pelrito.meet.biz.reader.jsapi.TaskRunnable
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular
import com.pelrito.meet.biz.wall.singlewall.PopularCommonRequest
import com.pelrito.meet.biz.wall.singlewall.Tag
import com.pelrito.meet.biz.wall.singlewall.UserOssAvatar
import com.pelrito.meet.biz.wall.singlewall.UserOssAvatarRequest
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.PopularEventLog
import java.util.concurrent.TimeUnit

class AnchorWallPresenter(tag: Tag?) : BaseView, WallView {

    var tag: Tag?
    var disposable: io.reactivex.disposables.Disposable? = null
    val loadMoreAction = "load_more"
    val refreshingAction = "refreshing"
    val cacheKeySuffix = "pJZh9EOW8FvPgvm4v3DNvpvQcVeiYM"
    val pageSize = 20
    var loadedCount = 0
    var loader: WallListener? = null
    var pendingIds: ArrayList<String>? = null
    /**
     * Fixed once at construction from the account at that moment: 300000 ms when isVip is true,
     * 600000 ms otherwise, so a later change of account type does not alter it.
     */
    val refreshIntervalMs: Long = if (isVip()) 5 * 60 * 1000L else 10 * 60 * 1000L
    val retryLimit = 2
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    val refreshDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Read from remote config with 1 as the default; showAnchorDialog opens the video screen only
     * when this equals 1.
     */
    val wallType = RemoteConfig.IntValues.getInt(1, "anchor_wall_type")
    var lastRefreshTime = 0L
    var lastLoadTime = 0L
    val checkIntervalMs = 10000L
    /**
     * Assigned in init and removed from CallCardManager in onDestroy, so it is always initialised
     * before onDestroy can run.
     */
    lateinit var callCardListener: CallCardManager.CallCardListener
    val handler = Handler()
    /**
     * Logs the call event with the tag's server tag and category, then hands VideoCallManager a
     * Call aimed at the current top activity with callType 1 and callSource 4, passing the given
     * price and display info through unchanged.
     */
    override fun showUserInfo(userId: String, value: Int?, userInfo: DisplayUserInfo) {
        val event = PopularEventLog("call", userId)
        event.extData1 = tag?.serverTag
        event.extData2 = tag?.serverCategory
        LogServer.instance.logByType(EventType.PopularLookForEvent, event)

        val call = Call()
        call.activity = App.ActivityStack.currentActivity
        call.toUserId = userId
        call.unitPrice = value
        call.callType = 1
        call.callSource = 4
        call.displayUserInfo = userInfo
        VideoCallManager.SingletonHolder.instance.callUser(call)
    }

    var pageNumber = 1
    var region = ""
    val sourceType = 2
    var hasMore = false

    var skipFirstLoad = true

    /**
     * requestKey is compared with loadMoreAction and refreshingAction to choose how loadedCount
     * grows and, later in RoomListCallback, how the result is treated; requestStartUptimeMs is
     * also passed on to that callback.
     */
    fun requestPage(requestKey: String, refresh: Boolean, loadCallback: LoadCallback?, loadCallback2: RefreshCallback?, multi: Boolean) {


        if (requestKey == loadMoreAction && hasMore && !multi) {
            compositeDisposable.add(io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(ToastRunnable(loadCallback, "No more"), 1L, TimeUnit.SECONDS))
            return
        }

        // A load-more grows the requested count by one page while a refresh resets it; e.g. 20
        // then 40 then 60 on successive load-mores, back to 20 on refresh. pageNumber is not
        // changed here, so the larger count is what asks for more rows.
        loadedCount = if (requestKey == loadMoreAction) loadedCount + pageSize else pageSize
        // A null tag becomes empty strings for both server fields, so the request is still sent.
        val serverTag = tag?.serverTag ?: ""
        val serverCategory = tag?.serverCategory ?: ""
        val requestStartUptimeMs = SystemClock.elapsedRealtime()
        SocialApi.getPopularList(
            pageNumber,
            loadedCount,
            refresh,
            serverTag,
            serverCategory,
            region,
            RoomListCallback(this, requestKey, loadCallback, loadCallback2, requestStartUptimeMs, serverCategory, serverTag, refresh)
        )
    }

    /**
     * Logs a load-more event for every account, but only non-VIP accounts actually request the
     * next page; for VIP accounts the call does nothing else.
     */
    override fun switchTab(multi: Boolean, callback: LoadCallback, liveStatusCallback: LiveStatusCallback) {
        val event = PopularEventLog("load_more", tag?.serverTag)
        event.extData1 = tag?.serverCategory
        LogServer.instance.logByType(EventType.PopularLookForEvent, event)
        if (!isVip()) {
            requestPage(loadMoreAction, false, callback, null, multi)
        }
    }

    /**
     * VIP and non-VIP accounts refresh by different routes: VIP goes straight to WallApi, while
     * the others use requestPage with isLoadMoreAllowed as the refresh flag.
     */
    override fun loadPage(callback: RefreshCallback, liveStatusCallback: LiveStatusCallback) {
        val event = PopularEventLog("refresh", tag?.serverTag)
        event.extData1 = tag?.serverCategory
        LogServer.instance.logByType(EventType.PopularLookForEvent, event)
        if (isVip()) {
            val vip = refreshingAction
            val requestCallback = PopularRequestCallback(this, vip, callback)
            // Resets the VIP request to the first page of 10 items; these fields are shared with
            // requestPage, so a later non-VIP load-more would count on from 10.
            pageNumber = 1
            loadedCount = 10
            val tag = region
            // The local named tag holds region, which fills the last request argument; the two
            // empty strings stand in for server tag and category.
            val body = GsonHolder.gson.toJson(PopularCommonRequest(loadedCount, pageNumber, true, "", "", tag))
            val api = ServiceFactory.create("https://api.server.example", "HOST", "https://api.server.example", WallApi::class.java)
            // Work runs on the io scheduler and results arrive on the main thread; both success
            // and error are passed with code 5 to PopularRequestCallback, which reacts only for
            // refreshingAction.
            api.getData(http.RequestBodies.create(body))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(io.reactivex.internal.observers.LambdaObserver(ResponseCallbackRouter(5, requestCallback), ErrorCallbackForwarder(5, requestCallback), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

        } else {

            requestPage(refreshingAction, isLoadMoreAllowed, null, callback, false)
        }
    }


    var isLoadMoreAllowed = true

    /**
     * Returns true only when a cached list exists and every entry has an avatarMapPath; any entry
     * lacking one discards the whole cache and reports onCacheMissing.
     */
    override fun canShowPopup(callback: AnchorDataCallback, liveStatusCallback: LiveStatusCallback): Boolean {
        // The cache key joins the tag's clientTag with cacheKeySuffix, so each tag has its own
        // cached list; a null tag gives the literal text "null" before the suffix.
        val data = Prefs.getString(App.instance, "SUGAR_DATA", "${tag?.clientTag}$cacheKeySuffix", "")
        val list = GsonHolder.noEscapeGson.fromJson<ArrayList<AnchorPopular>?>(data, AnchorPopularListType().type)
        if (list != null) {
            // none is true on an empty list, so an empty cached array counts as a hit:
            // onCacheLoaded gets an empty list, no status fetch happens, and true is returned.
            val noSelfieAvatar = list.none { it.avatarMapPath == null }
            if (noSelfieAvatar) {
                callback.onCacheLoaded(list)
                val ids = list.mapNotNull { it.userId }.toCollection(ArrayList())
                // Entries without a userId are dropped and duplicates removed before asking
                // LiveApi for the users' live status, e.g. ids a, b, a become a, b.
                val list1 = ids.distinct()
                if (list1 != null && !list1.isEmpty()) {
                    val listener = LiveStatusResponseListener(liveStatusCallback)
                    LiveApi.fetchUserInfos(list1, listener)
                }

                return true
            } else {
                callback.onCacheMissing()
                return false
            }
        } else {
            callback.onCacheMissing()
            return false
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        compositeDisposable.clear()
        refreshDisposable.clear()
        handler.removeCallbacksAndMessages(null)
        CallCardManager.listeners.removeElement(callCardListener)
    }

    /**
     * Debounces: each call drops any refresh still pending and schedules a new one 500 ms later on
     * the io scheduler, so three calls within 500 ms run VisibleRangeRefresher once, with the last
     * list.
     */
    override fun showPopularList(anchorPopulars: ArrayList<AnchorPopular>, damping: Int, refresh: Int) {
        // Cancel the pending refresh and schedule a new one 500 ms later
        refreshDisposable.clear()
        refreshDisposable.add(io.reactivex.schedulers.Schedulers.io().scheduleDirect(VisibleRangeRefresher(this, damping, refresh, anchorPopulars), 500L, TimeUnit.MILLISECONDS))
    }

    // Re-posts itself every checkIntervalMs and triggers a refresh once the data is older than that
    val refreshRunnable = object : Runnable {
        override fun run() {
            // Re-posting first keeps the loop alive even if the check below throws or posts
            // nothing; clearList or showEmpty remove it.
            handler.postDelayed(this, checkIntervalMs)
            val current = System.currentTimeMillis()
            if (current - lastRefreshTime >= checkIntervalMs) {
                handler.post { loader?.onHide() }
            }
        }
    }

    /**
     * A user counts as VIP only when account info exists and its userType is 2; a missing account
     * or user info means non-VIP.
     */
    private fun isVip(): Boolean {
        val accountInfo = AccountManager.accountInfo
        return accountInfo != null && accountInfo.userInfo?.userType == 2
    }

    /**
     * Restarts the periodic check every time; the first call after construction only does that,
     * and later calls may also trigger a reload.
     */
    override fun showEmpty() {
        handler.removeCallbacks(refreshRunnable)
        handler.postDelayed(refreshRunnable, checkIntervalMs)
        if (skipFirstLoad) {
            skipFirstLoad = false
            return
        }

        // Once lastLoadTime is older than refreshIntervalMs, VIP accounts get onRetry and others
        // onShow; with the default lastLoadTime of 0 any later call passes this test.
        if (isVip() && System.currentTimeMillis() - lastLoadTime >= refreshIntervalMs) {
            loader?.onRetry()
        } else if (!isVip() && System.currentTimeMillis() - lastLoadTime >= refreshIntervalMs) {
            loader?.onShow()
        }
        if (System.currentTimeMillis() - lastRefreshTime > checkIntervalMs) {
            // loader must be set by now when the refresh time is more than 10 s old, otherwise the
            // non-null assertion throws.
            loader!!.onHide()
        }
    }

    /**
     * An empty userId is ignored; otherwise the detail event is logged and the anchor opens either
     * in the video screen or in the detail route.
     */
    override fun showAnchorDialog(context: Context, popular: AnchorPopular) {
        if (TextUtils.isEmpty(popular.userId)) {
            return
        }
        val event = PopularEventLog("detail", popular.userId)
        event.extData1 = tag?.serverTag
        event.extData2 = tag?.serverCategory
        LogServer.instance.logByType(EventType.PopularLookForEvent, event)

        // The video screen is used only when wallType is 1 and the anchor has at least one video
        // path; everything else goes to the detail bundle.
        if (wallType == 1 && popular.videoMapPaths != null && !popular.videoMapPaths!!.isEmpty()) {
            val userId = popular.userId!!
            val country = if (TextUtils.isEmpty(popular.country)) "" else popular.country!!
            val nickName = if (TextUtils.isEmpty(popular.nickname)) "" else popular.nickname!!
            val avatar = if (TextUtils.isEmpty(popular.avatar)) "" else popular.avatar!!
            val callCoins = popular.callCoins
            // age and gender are asserted non-null on this route and throw when missing, unlike
            // the detail route which defaults them to 0.
            val age = popular.age!!
            val gender = popular.gender!!
            val videoPath = popular.videoMapPaths as ArrayList<String>
            val status = popular.status
            val intent = Intent(context, VideoInteractiveActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("country", country)
            intent.putExtra("nickName", nickName)
            intent.putExtra("avatar", avatar)
            intent.putExtra("callCoins", callCoins)
            intent.putExtra("age", age)
            intent.putExtra("gender", gender)
            intent.putStringArrayListExtra("videoPath", videoPath)
            intent.putExtra("status", status ?: "")
            context.startActivity(intent)
        } else {

            val b = Bundle()
            b.putString("opposite_user_id", popular.userId)
            b.putInt("key_opposite_age", popular.age ?: 0)
            b.putString("key_opposite_country", popular.country)
            b.putInt("opposite_gender", popular.gender ?: 0)
            b.putString("opposite_nickname", popular.nickname)
            b.putString("key_opposite_status", popular.status)
            b.putString("opposite_avatar_url", popular.avatar)

            // Reads the id back from the bundle; it is non-null here because an empty userId
            // already returned above.
            val oppositeUserId = b.getString("opposite_user_id")
            if (oppositeUserId != null) {
                DetailRouter.DetailNavigator.openDetailIfAllowed(b, oppositeUserId)
            }


        }
    }

    override fun showToast(url: String) {
    }

    /**
     * Sets each item's avatar from the server answer matched by userId, else from avatarUrlCache
     * matched by avatarMapPath; items found in neither keep their current avatar.
     */
    fun applyAvatarUrls(data: ArrayList<UserOssAvatar>?, result: ArrayList<AnchorPopular>) {
        val avatarMap = HashMap<String?, UserOssAvatar?>()
        val ossAvatars = data

        if (ossAvatars != null && !ossAvatars.isEmpty()) {
            for (oss in ossAvatars) {
                // Later entries with the same userId overwrite earlier ones, so the last one in
                // the server list wins.
                avatarMap[oss.userId] = oss
            }
        }

        for (popularItem in result) {
            var avatarUrl: String?
            val avatarEntity = avatarMap[popularItem.userId]
            if (avatarEntity != null) {
                avatarUrl = avatarEntity.remoteUrl
            } else if (avatarUrlCache.containsKey(popularItem.avatarMapPath)) {
                // pick url from cached data
                if (avatarUrlCache[popularItem.avatarMapPath] == null) {
                    continue
                }
                avatarUrl = avatarUrlCache[popularItem.avatarMapPath]
            } else {
                continue
            }

            popularItem.avatar = avatarUrl
        }
    }

    // avatar map path -> resolved avatar url
    val avatarUrlCache = HashMap<String, String>()

    /**
     * Records the resolved URL for an avatar map path; applyAvatarUrls reads these entries, and
     * later reports for the same path replace earlier ones.
     */
    override fun reportUser(cacheKey: String, url: String, avatarMapPath: String) {
        avatarUrlCache[avatarMapPath] = url
    }

    /**
     * Stops only the periodic refresh check; it does not cancel pending Rx work.
     */
    override fun clearList() {
        handler.removeCallbacks(refreshRunnable)
    }

    fun showToast(callback: PopularCallback?, toastMsg: String) {
        // The toast is shown and the refresh reported as empty on the main thread.
        handler.post {
            ToastHelper.show(toastMsg)
            callback?.onEmpty()
        }
    }


    companion object {

        @JvmStatic
        fun collectUserIds(presenter: AnchorWallPresenter, result: ArrayList<AnchorPopular>): ArrayList<String> {
            val ids = ArrayList<String>()
            for (popular in result) {
                if (!TextUtils.isEmpty(popular.userId)) {
                    ids.add(popular.userId!!)
                }
            }
            return ids
        }

        @JvmStatic
        fun requestAvatars(callback: WallCallback?, observer: PopularCallback?, presenter: AnchorWallPresenter, result: ArrayList<AnchorPopular>) {
            val avatarsServer = ArrayList<UserOssAvatarRequest>()
            for (popularItem in result) {
                if (TextUtils.isEmpty(popularItem.avatar)) {
                    continue
                } else if (presenter.avatarUrlCache.containsKey(popularItem.avatar)) {
                    continue
                }
                avatarsServer.add(
                    UserOssAvatarRequest(
                        if (TextUtils.isEmpty(popularItem.avatar)) "" else popularItem.avatar!!, if (TextUtils.isEmpty(popularItem.userId)) "" else popularItem.userId!!
                    )
                )
            }

            if (avatarsServer.isEmpty()) {
                presenter.applyAvatarUrls(null, result)
                presenter.compositeDisposable.add(io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(TaskRunnable(callback, observer, result)))
            } else {
                SocialApi.getUserOssAvatars(avatarsServer, PopularListCallback(callback, observer, presenter, result))
            }
        }


        @JvmStatic
        fun onRequestError(presenter: AnchorWallPresenter, requestKey: String, responseCode: Int, callback: WallCallback?, refreshCallback: PopularCallback?) {
            if (requestKey == presenter.loadMoreAction) {
                presenter.compositeDisposable.add(io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(ToastRunnable(callback, ""), 1L, TimeUnit.SECONDS))
            } else if (requestKey == presenter.refreshingAction) {
                presenter.showToast(refreshCallback, "Refreshing failed\ncode: $responseCode ")
            }
        }


    }

    init {

        this.tag = tag
        // The camera stream is subscribed to only for the all-region tag in the region category
        // and outside a review package; each true event asks loader to show, and onDestroy
        // disposes the subscription.
        if (TextUtils.equals(BannerState.regionKey, tag?.clientCategory)
            && TextUtils.equals(BannerState.allRegionValue, tag?.clientTag)
            && !StrategyManager.getInstance().isReviewPkg()
        ) {
            disposable = EventStreams.cameraStream.subscribe { if (it) loader?.onShow() }
        }
        callCardListener = WallProgressListener(this)

        // Registration here is balanced by the removal in onDestroy, which needs the same listener
        // instance.
        CallCardManager.addListener(callCardListener)
    }
}
