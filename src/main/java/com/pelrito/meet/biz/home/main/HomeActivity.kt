/*
 * Builds and runs the home screen. onCreate adds the tab fragments and their matching bottom-bar
 * items, keeping the keys in tabKeys in bar order. It then starts the background work: server
 * requests, heartbeat timers, a chain of startup dialogs, RtcEngine setup and event subscriptions.
 * Tab changes go through handleTabSelect, which swaps the fragment, updates the floating views and
 * the status bar, and restarts a 5-second polling loop. The other lifecycle callbacks log events,
 * pause and resume the notice queue, and re-check purchases at most once per interval. onDestroy
 * disposes the subscriptions, stops polling, flushes pending preferences and unregisters the
 * shared observers.
 */
package com.pelrito.meet.biz.home.main

import app.account.AccountManager
import account.LoginStateCallback
import app.analytics.EventType
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import app.common.AppContextHolder
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import api.ApiHelper
import app.network2.ApiService
import auth.Authenticator
import app.banner.BannerLoader
import app.banner.BannerState
import app.billing.GooglePayManager
import app.billing.QueryPurchasesTask
import boot.HomeStartTasks
import call.AgoraConfig
import call.CallPageHolder
import app.call.event.RtcManager
import app.call.event.VideoCallManager
import app.callrecord.MissCallObserver
import com.alibaba.android.arouter.facade.annotation.Route
import app.home.handlers.ActionConsumer
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.base.BaseFragmentActivity
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogHelper
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveTraceLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.SwitchEventLog
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.network.InstallRefererArgs
import com.pelrito.meet.network.SubmitInitDataArgs
import com.pelrito.meet.utils.logger.LiveCallEventLog
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.UserInstall
import com.pelrito.meet.widget.BottomNavigationBar
import app.common.Country
import app.common.FlagHolder
import app.common.AuthTokenTask
import app.common.JsonUtil
import app.common.LogBuffer
import app.common.ToastHelper
import app.config.RemoteConfig
import app.databinding.MainTabBinding
import app.task.dialog.CallCardDialogTask
import app.task.dialog.CoinsPromotionTask
import app.task.dialog.DialogTask
import app.task.dialog.FirstLaunchTask
import app.task.dialog.LivChatUpgradeDialogTask
import app.task.dialog.MigrateDialogTask
import app.task.dialog.NoticeDialogTask
import app.task.dialog.RecommendBroadcasterDialogTask
import app.task.dialog.RequestBuilder
import app.task.dialog.TaskCallback
import app.task.dialog.SpecialOfferDialogTask
import app.live.recharge.RechargeGoodsManager
import event.ActivityTracker
import app.account.util.EventStreams
import floating.FloatWindowManager
import app.home.handlers.ActionClickListener
import app.home.handlers.ButtonClickListener
import handlers.DiamondsGoodsObserver
import app.home.handlers.InstallRefererCallback
import app.home.handlers.HomeCountListener
import app.home.handlers.HomeMessageRunnable
import handlers.OfferRefreshCallback
import handlers.PeriodicRefreshCallback
import app.home.handlers.TabReselectListener
import app.home.handlers.TabSelectListener
import handlers.UserInfoConsumer
import heartbeat.CheckTask
import heartbeat.HeartbeatTimer
import heartbeat.ReportTask
import app.chat2.ChatManager
import app.chat2.PushMessageHandler
import app.chat2.MessageTabFragment
import app.imageload.DrawableHelper
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoEncoderConfiguration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import java.util.Timer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import app.json.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.AuthResultCallback
import app.fastmatch.FastMatchFragment
import net.PurchaseEventConsumer
import app.dispatch.ServiceFactory
import notice.NoticeQueue
import promo.offer.SpecialOfferController
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import preload.CallCardCallback
import preload.GoodsListCallback
import preload.PreloadCallback
import preload.PreloadFallbackCallback
import preload.Preloader
import preload.VipInfoCallback
import prefs.Prefs
import app.reader.WebReaderFragment
import schedule.TabSwitchRunnable
import splash.SplashActivity
import startup.InitDataCallback
import statusbar.StatusBarHelper
import storage.FastSharedPreferences
import storage.SpRegistry
import strings.StringResources
import tag.WallTagCallback
import tag.WallTagHolder
import usercenter.UserCenterFragment
import app.viewmodel.StatusViewModel
import wall.ShowcaseWallFragment
import io.reactivex.subjects.PublishSubject

/**
 * Hosts the tab fragments and acts as the web reader's host callback. Most of its setup lives in
 * onCreate, which hands this instance to many listener and callback objects.
 */
@Route(path = "/home/open")
class HomeActivity : BaseFragmentActivity(), WebReaderFragment.HostActivityCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Removing the saved fragment state before super.onCreate stops the framework from
        // restoring old tab fragments, since the tabs are always rebuilt below. Other saved
        // values, such as key_tab_index, stay in the bundle.
        savedInstanceState?.putParcelable(
            "android:support:fragments",
            null
        )
        super.onCreate(savedInstanceState)
        // alive is one static flag shared by every instance. It is set true here and false in
        // onDestroy.
        alive = true
        binding = DataBindingUtil.inflate<MainTabBinding>(
            layoutInflater,
            R.layout._activity_main,
            null,
            false,
            null
        )
        setContentView(binding!!.root)
        intent.getBooleanExtra("need_show_first_launch", false)

        // The missed-call count is seeded from the "miss_call" preference, which defaults to 0.
        // The observer is registered for later changes to SUGAR_DATA and unregistered in
        // onDestroy. The badge total below uses these seeded values.
        val missCallObserver = MissCallObserver.InstanceHolder.INSTANCE
        missCallObserver.missCallCount = Prefs.getPreferences(this, "SUGAR_DATA").getInt("miss_call", 0)
        getSharedPreferences("SUGAR_DATA", 0).registerOnSharedPreferenceChangeListener(missCallObserver)
        missCallCount = MissCallObserver.InstanceHolder.INSTANCE.missCallCount
        unreadMessageCount = ChatManager.instance.retryCount

        val strategyManager = StrategyManager.getInstance()
        // Fragments are added under the same keys used for the bar items and tabKeys. The
        // fast_match fragment and bar item are guarded by the same condition, so the two lists
        // stay aligned.
        binding!!.tabContainer.apply {
            activity = this@HomeActivity
            fragmentManager = supportFragmentManager

            addTab("message", MessageTabFragment::class.java)
            addTab("wall", ShowcaseWallFragment::class.java)
            if (strategyManager.isStrategyReady() || strategyManager.strategy.fastMatchButton) {
                addTab("fast_match", FastMatchFragment::class.java)
            }
            addTab("user", UserCenterFragment::class.java)
        }

        // tabKeys is cleared first so each key's index equals its bar position, which indexOfTab
        // relies on. "message" is always at 0 and "wall" at 1. "user" is at 2 or 3, depending on
        // the fast_match condition.
        tabKeys.clear()
        tabBar = binding!!.bottomBar.apply {
            tabKeys.add("message")
            addItem(
                BottomNavigationBar.BottomBarItem(
                    "message",
                    getDrawable(R.drawable.nav_message_act),
                    getDrawable(R.drawable.nav_message_unact),
                    StringResources.getString("lorsavio_tab_message")
                )
            )

            tabKeys.add("wall")
            addItem(
                BottomNavigationBar.BottomBarItem(
                    "wall",
                    getDrawable(R.drawable.nav_video_act),
                    getDrawable(R.drawable.nav_video_unact),
                    StringResources.getString("lorsavio_tab_call")
                )
            )

            if (strategyManager.isStrategyReady() || strategyManager.strategy.fastMatchButton) {
                tabKeys.add("fast_match")
                addItem(
                    BottomNavigationBar.BottomBarItem(
                        "fast_match",
                        getDrawable(R.drawable.nav_fast_match_act),
                        getDrawable(R.drawable.nav_fast_match_unact),
                        StringResources.getString("lorsavio_tab_match")
                    )
                )
            }

            tabKeys.add("user")
            addItem(
                BottomNavigationBar.BottomBarItem(
                    "user",
                    getDrawable(R.drawable.nav_user_act),
                    getDrawable(R.drawable.nav_user_unact),
                    StringResources.getString("lorsavio_tab_me")
                )
            )
        }

        // rebuild the bar's item views from the tabs added above
        tabBar!!.apply {
            // Existing child views are removed before each item's root is added, so the bar never
            // shows duplicates.
            removeAllViews()
            for (item in tabs) {
                addView(item.root)
            }
            background =
                DrawableHelper.createRoundedDrawable(context, context.getColor(R.color.color_333333), 8)
        }

        tabBar!!.setOnSelectListener(TabSelectListener(this))

        tabBar!!.setOnReselectListener(TabReselectListener(this))

        // With a ready strategy the start tab is always "wall". Otherwise the strategy's
        // homeTabIndex is used, falling back to "wall" when it is negative, and a saved
        // key_tab_index overrides both. Example: homeTabIndex -1 with no saved state gives
        // indexOfTab("wall") = 1.
        var initialTabPosition: Int
        if (strategyManager.isStrategyReady()) {
            initialTabPosition = indexOfTab("wall")
        } else {
            initialTabPosition = strategyManager.strategy.homeTabIndex
            if (initialTabPosition < 0) {
                initialTabPosition = indexOfTab("wall")
            }
            if (savedInstanceState != null) {
                initialTabPosition = savedInstanceState.getInt("key_tab_index", initialTabPosition)
            }
        }
        LogBuffer.instance.d("log2", "配置Tab Position为：$initialTabPosition")

        // Positions past the last tab fall back to 1, which is "wall". Example: homeTabIndex 3
        // with only message, wall and user (size 3) gives 1. With fast_match present (size 4) it
        // stays 3 and selects "user".
        val documentedToolbarTabPosition = if (initialTabPosition >= tabKeys.size) 1 else initialTabPosition
        LogBuffer.instance.d("log2", "最终设置Tab Position为：$documentedToolbarTabPosition")
        tabBar!!.setSelectedPosition(documentedToolbarTabPosition)
        // The message badge shows unread messages plus missed calls; for example, 4 unread and 2
        // missed show 6.
        tabBar!!.updateBadge(
            indexOfTab("message"),
            unreadMessageCount + missCallCount
        )

        // The activity is published to CallPageHolder here and cleared again in onDestroy.
        CallPageHolder.instance.activity = this
        Authenticator.instance.check(true, AuthResultCallback(this, 1), true)

        AtomicBoolean(false)
        // Each subscription is kept in a field so onDestroy can dispose it. Only the unread-count
        // stream is moved to the main thread here.
        userDisposable = EventStreams.userInfoEvents.subscribe(UserInfoConsumer(this, 0))
        configDisposable = EventStreams.configEvents.subscribe(UserInfoConsumer(this, 1))
        // The unread message count keeps the message tab's badge current.
        tagDisposable = EventStreams.unreadCountStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionConsumer(this, 0))
        purchaseDisposable = EventStreams.purchaseEvents.subscribe(PurchaseEventConsumer(this, 1))

        // Stored banners are cleared before the getBanners request near the end of onCreate runs.
        BannerState.banners?.clear()

        // The init-data body is the JSON form of SubmitInitDataArgs with a one-element
        // supportVideoSdks list. The request runs on the IO scheduler, and InitDataCallback gets
        // the result or error on the main thread.
        val loginSupportVideoSdks = ArrayList<Int>()
        loginSupportVideoSdks.add(1)
        val initDataCallback = InitDataCallback()
        val initDataArgs = SubmitInitDataArgs()
        initDataArgs.supportVideoSdks = loginSupportVideoSdks
        val initDataBody = GsonHolder.gson.toJson(initDataArgs)
        ServiceFactory.create(
            "https://api.host.example",
            "HOST",
            "https://api.host.example",
            ApiService::class.java
        )
            .submitInitData(initDataBody.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ initDataCallback.onSuccess(it) }, { initDataCallback.onError(it) })

        // copy the RongCloud settings from the remote config into local preferences
        val rongCloudKey = RemoteConfig.instance.getString("rck", null)
        // Each remote value is copied to SUGAR_Setting only when it is non-empty. A missing key
        // keeps whatever value an earlier launch stored.
        if (!TextUtils.isEmpty(rongCloudKey)) {
            Prefs.putString(AppContextHolder.context, "SUGAR_Setting", "SP_RC_KEY", rongCloudKey)
        }
        val lorsavioKeyCode = RemoteConfig.instance.getString("rc_app_key", null)
        if (!TextUtils.isEmpty(lorsavioKeyCode)) {
            Prefs.putString(AppContextHolder.context, "SUGAR_Setting", "SP_NEW_RC_KEY", lorsavioKeyCode)
        }
        val ibLINNaviServer = RemoteConfig.instance.getString("rc_navi_server", null)
        if (!TextUtils.isEmpty(ibLINNaviServer)) {
            Prefs.putString(AppContextHolder.context, "SUGAR_Setting", "SP_RC_NAVI_SERVER", ibLINNaviServer)
        }
        val blIBINStatServer = RemoteConfig.instance.getString("rc_stat_server", null)
        if (!TextUtils.isEmpty(blIBINStatServer)) {
            Prefs.putString(AppContextHolder.context, "SUGAR_Setting", "SP_RC_STAT_SERVER", blIBINStatServer)
        }
        val ruleCode = RemoteConfig.instance.getString("rc_area_code", null)
        if (!TextUtils.isEmpty(ruleCode)) {
            Prefs.putString(AppContextHolder.context, "SUGAR_Setting", "SP_RC_AREA_CODE", ruleCode)
        }

        // Existing heartbeat timers are cancelled and cleared first, so recreating the activity
        // never leaves a second pair running. ReportTask first runs after 1 second and repeats
        // every 60 seconds. CheckTask first runs after 180 seconds and repeats every 180 seconds.
        val heartbeatTimer = HeartbeatTimer.instance
        val reportTimer = heartbeatTimer.reportTimer
        if (reportTimer != null) {
            reportTimer.cancel()
            heartbeatTimer.reportTimer = null
        }
        val checkTimer = heartbeatTimer.checkTimer
        if (checkTimer != null) {
            checkTimer.cancel()
            heartbeatTimer.checkTimer = null
        }
        heartbeatTimer.reportTimer = Timer().also { it.schedule(ReportTask(), 1000L, 60000L) }
        heartbeatTimer.checkTimer = Timer().also { it.schedule(CheckTask(heartbeatTimer), 180000L, 180000L) }

        // The flag is switched off now, and AuthTokenTask is posted to the main thread 500 ms
        // later with the same holder.
        val flagHolder: FlagHolder = FlagHolder.InstanceHolder.instance
        flagHolder.enabled = false
        AndroidSchedulers.mainThread().scheduleDirect(
            AuthTokenTask(flagHolder, false),
            500L, TimeUnit.MILLISECONDS
        )
        strategyManager.requestStrategy(null)

        val preloader = Preloader.instance
        // With a ready strategy the Preloader does the loading. Otherwise the goods list, VIP info
        // and call cards are requested directly through ApiHelper.
        if (strategyManager.isStrategyReady()) {
            preloader.load(true, PreloadCallback(preloader, 0))
            preloader.load(false, PreloadFallbackCallback(preloader, 0))
        } else {
            ApiHelper.requestGoodsList(GoodsListCallback())
            ApiHelper.requestVipInfo(VipInfoCallback())
            ApiHelper.requestCallCards(CallCardCallback())
        }
        HomeStartTasks.start()
        // the goods' answer links the pay manager to a billing manager hosted here
        app.store3.GoodsRepository.SingletonHolder.instance.fetchGoods(false, app.detail.presenter.HomeEventDispatcher(this, 1), false)

        // The view model is scoped to this activity. finishFlag is set false before the dialog
        // chain starts, so observers read false until the final task runs.
        val viewModel = ViewModelProviders.of(this).get(StatusViewModel::class.java)
        viewModel.finishFlag.value = false

        // Dialog tasks are added in this fixed order before start(). The anonymous last task sets
        // finishFlag to true and calls callback.next().
        val builder = RequestBuilder()
        builder.add(MigrateDialogTask(this))
        builder.add(FirstLaunchTask(this))
        builder.add(NoticeDialogTask(this))
        builder.add(CallCardDialogTask(this))
        builder.add(CoinsPromotionTask(this))
        builder.add(SpecialOfferDialogTask(this))
        builder.add(RecommendBroadcasterDialogTask(this))
        builder.add(LivChatUpgradeDialogTask(this))
        // last task in the queue: marks the home dialogs as finished
        builder.add(object : DialogTask("finish_flag") {
            override fun execute(callback: TaskCallback) {
                LogBuffer.instance.i("log2", "执行弹窗任务：finish_flag")
                viewModel.finishFlag.value = true
                callback.next()
            }
        })
        builder.start()

        binding!!.offerView.setOnClickListener(ActionClickListener(this, 0))
        binding!!.clubView.setOnClickListener(ButtonClickListener(this, 0))

        DrawableHelper.loadIntoView(binding!!.coinImage, "_ic_float_coin.png")
        // The listener is stored in missCallListener so onDestroy can remove it. It is added under
        // the observer's lock only when the list exists and does not already hold it, so no
        // duplicate is registered.
        val listener = HomeCountListener(this)
        missCallListener = listener
        val observer = MissCallObserver.InstanceHolder.INSTANCE
        synchronized(observer.lock) {
            val listeners = observer.listeners
            if (listeners != null && !listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
        // HAS_STAT_FEA is written true once, and later launches find it already set.
        if (!Prefs.getBoolean(
                AppContextHolder.context,
                "SUGAR_Setting",
                "HAS_STAT_FEA",
                false
            )
        ) {
            Prefs.putBoolean(
                AppContextHolder.context,
                "SUGAR_Setting",
                "HAS_STAT_FEA",
                true
            )
        }
        // Any defaultCode other than 999 switches to the message tab, overriding the start
        // position chosen above.
        if (PushMessageHandler.InstanceHolder.INSTANCE.defaultCode != 999) {
            selectTab("message")
        }

        // For a non-default strategy, the first wall tag and its first sub-tag become current. If
        // the sub-tag list is empty, tagName is already updated when the exception stops the
        // sub-tag assignment. The wall tags are then fetched, and WallTagCallback handles the
        // result on the main thread.
        if (!strategyManager.strategy.isDefault) {
            try {
                WallTagHolder.tagName = strategyManager.strategy.getWallTags()[0].tagName
                WallTagHolder.subTagName = strategyManager.strategy.getWallTags()[0].subTagList[0]
            } catch (e: Exception) {
                // no tag configured: keep the current tags
            }
            val wallTagCallback = WallTagCallback()
            ServiceFactory.create(
                "https://api.host.example",
                "HOST",
                "https://api.host.example",
                ApiService::class.java
            )
                .getWallTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ wallTagCallback.onSuccess(it) }, { wallTagCallback.onError(it) })
        }
        // The user_install_key flag is saved before the install event is logged. The event is
        // therefore sent only while that stored flag is absent, not on every launch.
        val loadedDefaultConfig = Prefs.getPreferences(null, "SUGAR_Setting").getBoolean(
            "user_install_key", false
        )
        if (!loadedDefaultConfig) {
            Prefs.getPreferences(null, "SUGAR_Setting").edit().putBoolean("user_install_key", true)
                .apply()
            val userInstall = UserInstall()
            userInstall.event = "install"
            LogServer.instance.logByType(EventType.UserInstallEvent, userInstall)
        }
        // loadCountry reads and parses an asset file synchronously on the main thread before the
        // rest of setup continues.
        loadCountry()
        Authenticator.refreshState()
        ActivityTracker.instance.register(this)

        tracker()

        // Login is reported only when account info, user info and userId are all non-null.
        val userId = AccountManager.accountInfo?.userInfo?.userId
        if (userId != null) {
            ApiHelper.reportLogin(userId, LoginStateCallback(true, null))
        }
        AccountManager.updateAccount(null)

        // RtcEngine takes its app id from the "rtck" remote key, falling back to
        // AgoraConfig.appId. If creation throws, the error is logged and RtcManager.rtcEngine
        // keeps its previous value. If that value is null, the configuration below is skipped.
        try {
            RtcManager.rtcEngine = RtcEngine.create(
                App.instance,
                RemoteConfig.instance.getString("rtck", AgoraConfig.appId),
                RtcManager.rtcEventHandler
            )
        } catch (e: Exception) {
            LogBuffer.instance.logError("log2", "声网初始化错误：" + e.localizedMessage)
        }
        val rtcEngine = RtcManager.rtcEngine
        if (rtcEngine != null) {
            rtcEngine.enableVideo()
            val accountInfo = AccountManager.accountInfo
            // userType 2 gets 1280x720 encoding. Every other account, and a missing account, uses
            // the remote width and height, which default to 624 and 352. The 15 fps frame rate and
            // fixed portrait orientation apply to both.
            val isAnchor = accountInfo != null &&
                accountInfo.userInfo?.userType == 2
            val dimensions = if (isAnchor) {
                VideoEncoderConfiguration.VD_1280x720
            } else {
                VideoEncoderConfiguration.VideoDimensions(
                    RemoteConfig.instance.getInt(624, "rtc_video_dimension_width"),
                    RemoteConfig.instance.getInt(352, "rtc_video_dimension_height")
                )
            }
            rtcEngine.setVideoEncoderConfiguration(
                VideoEncoderConfiguration(
                    dimensions,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                )
            )
            rtcEngine.enableDualStreamMode(false)
            rtcEngine.setRemoteSubscribeFallbackOption(1)
        }

        val bannerCallback = BannerLoader()
        ServiceFactory.create(
            "https://api.host.example",
            "HOST",
            "https://api.host.example",
            ApiService::class.java
        )
            .getBanners()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bannerCallback.onResponse(it) }, { bannerCallback.onError(it) })

        // Goods are reloaded and then observed with this activity as lifecycle owner, so
        // DiamondsGoodsObserver stops receiving updates once the activity is destroyed.
        RechargeGoodsManager.reload()
        RechargeGoodsManager.diamondsGoodsLive.observe(this, DiamondsGoodsObserver(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The selected bar position saved here is read back in onCreate only when the strategy is
        // not ready.
        outState.putInt("key_tab_index", binding!!.bottomBar.getSelectedPosition())
        super.onSaveInstanceState(outState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A conversation-list deep link switches to the message tab and returns, ignoring the
        // other extras. Otherwise the "tab" and "home_im_tab" extras are handled independently.
        // Each action is posted to the main thread 100 ms later.
        if (intent.data != null && intent.data!!.toString()
                .contains("rong://app.example/conversationlist")) {
            AndroidSchedulers.mainThread().scheduleDirect(
                TabSwitchRunnable(this, "message", 3),
                100L, TimeUnit.MILLISECONDS)
            return
        }
        val tab = intent.getStringExtra("tab")
        if (tab != null && !tab.isEmpty()) {
            AndroidSchedulers.mainThread().scheduleDirect(
                TabSwitchRunnable(this, tab, 2),
                100L, TimeUnit.MILLISECONDS)
        }
        val imTab = intent.getIntExtra("home_im_tab", -1)
        if (imTab != -1) {
            AndroidSchedulers.mainThread().scheduleDirect(
                HomeMessageRunnable(this, imTab),
                100L, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * The handler is bound to the looper of the thread creating the activity, and myLooper()!!
     * throws if that thread has none. It only carries refreshRunnable.
     */
    private val handler = Handler(Looper.myLooper()!!)

    override fun onResume() {
        super.onResume()
        // Startup total time runs from the splash's timeCalculate to now on the elapsedRealtime
        // clock. Clearing SplashActivity.show means this is reported only on the first resume
        // after a splash.
        val splash = SplashActivity.show
        if (splash != null) {
            val traceLog = LiveTraceLog(0, null, SystemClock.elapsedRealtime() - splash.timeCalculate)
            LiveLogServer.instance.logByType(LiveLogEvent2.StartupTotal, traceLog)
        }
        SplashActivity.show = null

        // The queue is unpaused here and paused again in onPause. The next pending notice is shown
        // only when nothing is showing and the pending list is non-empty.
        NoticeQueue.getInstance().isPaused = false
        val noticeQueue = NoticeQueue.getInstance()
        if (!noticeQueue.isShowing && !noticeQueue.isPaused) {
            val pending = noticeQueue.pending
            if (pending != null && !pending.isEmpty()) {
                noticeQueue.showNext()
            }
        }

        try {
            val offerController = SpecialOfferController.instance
            // needRefresh is cleared before checkOffer is called, so each raised flag leads to one
            // check.
            if (offerController.needRefresh) {
                offerController.needRefresh = false
                offerController.checkOffer(OfferRefreshCallback())
            }
            FloatWindowManager.refresh()
            LogServer.instance.logByType(
                EventType.LiveCallEvent,
                LiveCallEventLog("", "home", "act_resume", "")
            )

            // Resetting isFirstTouch lets dispatchTouchEvent log the first touch after each
            // resume. If an earlier step in this try throws, the reset is skipped.
            isFirstTouch = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // shown once, 3 seconds after the first resume
        GlobalScope.launch(Dispatchers.Main) {
            delay(3000L)
            if (isDestroyed) {
                return@launch
            }
            if (!promotionShown) {
                promotionShown = true
                StatusBarHelper.showGuide(this@HomeActivity) {}
            }
        }

        // The first resume only records the time. Later resumes query purchases only when more
        // than purchaseCheckIntervalMillis has passed. Example: resumes at 0, 5 and 11 minutes
        // query only at 11, and the interval restarts from there. With a null billingHelper the
        // query is skipped, but the time is still reset and the step logged.
        val currentTimeMillis = System.currentTimeMillis()
        if (this.lastResumeCheckTime <= 0L) {
            this.lastResumeCheckTime = currentTimeMillis
        } else if (currentTimeMillis - this.lastResumeCheckTime > this.purchaseCheckIntervalMillis) {
            this.lastResumeCheckTime = currentTimeMillis
            val billingConnection = GooglePayManager.instance.billingHelper
            billingConnection?.runWhenConnected(QueryPurchasesTask(billingConnection))
            LiveLogHelper.logRecharge(
                null, "step_home_get_purchase_list", null
            )
        }
    }

    fun selectTab(tab: String) {
        // An unknown tab selects position 0, which is "message". The status bar is recolored only
        // for known tab names.
        val docBy = indexOfTab(tab)
        binding!!.bottomBar.setSelectedPosition(if (docBy >= 0) docBy else 0)
        updateStatusBarColor(tab)
    }

    fun updateTabVisibility(tab: String) {
        val strategyManager = StrategyManager.getInstance()
        val hasPromotion: Boolean
        // A promotion counts only on the "live" tab, with a non-default strategy and a diamonds
        // goods item whose promotionEndTime is later than now. No goods item gives an end time of
        // 0, so there is no promotion.
        if (tab == "live" && !strategyManager.strategy.isDefault) {
            val goods = RechargeGoodsManager.pickDiamondsGoods(false)
            val endTime = goods?.promotionEndTime ?: 0L
            hasPromotion = endTime > System.currentTimeMillis()
        } else {
            hasPromotion = false
        }
        binding?.diamondsPromotion?.apply {
            this.tab = tab
            scenes = "click_home"
        }
        // The offer view is visible only when offer info is present and the strategy is
        // non-default. It is told the current tab either way.
        if (SpecialOfferController.instance.offerInfo != null && !strategyManager.strategy.isDefault) {
            binding!!.offerView.visibility = View.VISIBLE
        } else {
            binding!!.offerView.visibility = View.GONE
        }
        binding!!.offerView.setCurrentTab(tab)
        binding!!.offerView.setDiamondPromotionEnable(hasPromotion)
    }

    fun indexOfTab(tab: String): Int {
        // Returns -1 for a key not in tabKeys.
        return tabKeys.indexOf(tab)
    }

    fun updateStatusBarColor(tab: String) {
        // Tabs not listed here return before the status bar is touched, leaving its color
        // unchanged.
        val colorResId: Int = when (tab) {
            "fast_match" -> R.color.color_primary
            "live" -> R.color.black
            "user" -> R.color.color_primary
            "wall" -> R.color.black
            "message" -> R.color.black
            else -> return
        }
        StatusBarHelper.setStatusBarColor(this, colorResId, true)
    }

    /**
     * These hold the four event subscriptions made in onCreate; onDestroy disposes each one that
     * is non-null.
     */
    var userDisposable: Disposable? = null
    var configDisposable: Disposable? = null
    var tagDisposable: Disposable? = null
    var purchaseDisposable: Disposable? = null
    @Volatile
    private var promotionShown = false
    /**
     * True from each resume until the first ACTION_DOWN arrives.
     */
    private var isFirstTouch = true
    var missCallCount = 0
    var unreadMessageCount = 0
    var binding: MainTabBinding? = null
    private var lastBackPressTime = 0L
    private var missCallListener: HomeCountListener? = null
    /**
     * onActivityResult completes this for request code 2 when result data is present.
     */
    var pendingResult: PublishSubject<List<String>>? = null
    /**
     * Tab keys in bar order, so a key's index is its bar position.
     */
    var tabKeys = ArrayList<String>()
    var tabBar: BottomNavigationBar? = null
    private var lastResumeCheckTime = 0L
    private val purchaseCheckIntervalMillis = 600000L // 10 minutes

    override fun onPause() {
        super.onPause()
        LogServer.instance.logByType(
            EventType.LiveCallEvent,
            LiveCallEventLog("", "home", "act_pause", "")
        )
        // onResume clears this flag before deciding whether to show the next notice.
        NoticeQueue.getInstance().isPaused = true
    }

    /**
     * The web reader's finish and back requests do nothing here, so the host stays open.
     */
    override fun onFinishRequested() {
    }

    override fun onBackRequested() {
    }

    override fun onBackPressed() {
        // Back needs two presses within 2 seconds. Example: a press at 10,000 ms shows the toast
        // and stores the time. A press at 11,500 ms passes, because 12,000 is later than 11,500,
        // while a press at 12,500 ms shows the toast again.
        if (lastBackPressTime + 2000 <= System.currentTimeMillis()) {
            ToastHelper.show(StringResources.getString("exit_toast_text"))
            lastBackPressTime = System.currentTimeMillis()

            return
        }

        val accountInfo = AccountManager.accountInfo
        var needShow = false
        if (accountInfo != null) {
            val role = accountInfo.userInfo?.userType
            // A user whose userType is 2 is sent to the launcher, leaving this activity in place.
            // Everyone else gets the default back behaviour.
            if (role != null && role == 2) {
                needShow = true
            }
        }

        if (needShow) {
            // go to the launcher instead of closing the home page
            try {
                val intent = Intent(Intent.ACTION_MAIN).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    addCategory(Intent.CATEGORY_HOME)
                }
                startActivity(intent)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the first ACTION_DOWN after a resume is logged. Every event, including that one, is
        // still passed on to super.
        if ((ev != null) && (ev.action == MotionEvent.ACTION_DOWN)) {
            if (isFirstTouch) {
                LogServer.instance.logByType(EventType.LiveCallEvent,
                    LiveCallEventLog("", "home", "first_touch", ""))
                isFirstTouch = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onStart() {
        super.onStart()
        LogServer.instance.logByType(EventType.LiveCallEvent,
            LiveCallEventLog("", "home", "act_start", ""))
    }

    override fun onStop() {
        super.onStop()
        LogServer.instance.logByType(EventType.LiveCallEvent,
            LiveCallEventLog("", "home", "act_stop", ""))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is first forwarded to the current tab fragment, then handled here by
        // request code.
        binding?.tabContainer?.currentTabFragment?.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1 -> {
                // The file-chooser result reaches the web reader only if it is still the current
                // tab. parseResult turns the result code and intent into URIs, or null when the
                // result is not OK.
                if (binding!!.tabContainer.currentTabFragment is WebReaderFragment) {
                    (binding!!.tabContainer.currentTabFragment as WebReaderFragment).onFileChooserResult(
                        WebChromeClient.FileChooserParams.parseResult(
                            resultCode,
                            data
                        )
                    )
                }
            }
            2 -> {
                // A result with no data leaves pendingResult open.
                if (data != null) {
                    pendingResult?.onComplete()
                }
            }
            3 -> {
                ToastHelper.show(StringResources.getString("reqcode_select_contact"))
            }
        }
    }

    private fun loadCountry() {
        // A fresh list is assigned first, so running onCreate again does not append duplicates.
        // flagResources and enNames are maps whose keys are simply overwritten.
        Country.countries = ArrayList()
        // The whole asset is read line by line into one string before parsing. A missing file or
        // invalid JSON throws out of onCreate.
        val reader = BufferedReader(InputStreamReader(resources.assets.open("code.json")))
        val content = StringBuilder()
        while (true) {
            val line = reader.readLine() ?: break
            content.append(line)
        }
        reader.close()
        val json = content.toString()
        val jsonArray = JSONArray(json)
        for (i in 0 until jsonArray.length()) {
            val obj = jsonArray.getJSONObject(i)
            // Each entry must have "locale", "en" and "code"; getString and getInt throw if one is
            // missing.
            val lang = obj.getString("locale")
            var drawId = 0
            if (!TextUtils.isEmpty(lang)) {
                // The flag drawable name is "flag_" plus the lowercased locale, so "US" becomes
                // flag_us. getIdentifier returns 0 when no such drawable exists, and that 0 is
                // stored as the flag.
                drawId = resources.getIdentifier(
                    "flag_" + lang.lowercase(Locale.getDefault()),
                    "drawable",
                    packageName
                )
                Country.flagResources[lang] = drawId
            }
            val enName = obj.getString("en")
            Country.enNames[lang] = enName
            Country.countries.add(Country(enName, obj.getInt("code"), drawId))
        }
    }

    private fun tracker() {
        // The stored referer is submitted only while submit_install_referer is false and
        // install_referer is non-empty. It is parsed into InstallRefererArgs and serialized again
        // as the request body. InstallRefererCallback receives the result on the main thread.
        if (!Prefs.getBoolean(
                this,
                "SUGAR_Setting",
                "submit_install_referer",
                false
            )
        ) {
            val refer =
                Prefs.getString(this, "SUGAR_Setting", "install_referer", "")
            if (refer.isNotEmpty()) {
                val referer = JsonUtil.Holder.INSTANCE.gson.fromJson(
                    refer,
                    InstallRefererArgs::class.java
                )
                val dispatcher = InstallRefererCallback(this)
                val body = GsonHolder.gson.toJson(referer)
                ServiceFactory.create(
                    "https://api.host.example",
                    "HOST",
                    "https://api.host.example",
                    ApiService::class.java
                )
                    .submitInstallReferer(body.toRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ dispatcher.onResponse(it) }, { dispatcher.onError(it) })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the subscriptions stops events from reaching the consumers built with this
        // activity.
        if (userDisposable != null) {
            userDisposable!!.dispose()
        }
        if (configDisposable != null) {
            configDisposable!!.dispose()
        }
        if (tagDisposable != null) {
            tagDisposable!!.dispose()
        }
        if (purchaseDisposable != null) {
            purchaseDisposable!!.dispose()
        }

        // Removing refreshRunnable ends the 5-second polling chain.
        handler.removeCallbacks(refreshRunnable)
        alive = false

        // write out preferences that still have pending changes
        val cache = SpRegistry.cache
        // Under the cache lock, each registered preferences object with a pending write, or with
        // message 21310 queued on its handler, is committed now. Every non-null entry is cast to
        // FastSharedPreferences, so any other type throws here.
        synchronized(cache) {
            if (cache.size > 0) {
                for (entry in cache.values) {
                    val preferences = entry.preferences
                    if (preferences != null) {
                        val fastPreferences = preferences as FastSharedPreferences
                        if (fastPreferences.hasPendingWrite || fastPreferences.handler.hasMessages(21310)) {
                            fastPreferences.commitToDisk(false)
                        }
                    }
                }
            }
        }

        // The preference listener and count listener added in onCreate are removed. The shared
        // StringResources and CallPageHolder state is reset.
        val missCallObserver = MissCallObserver.InstanceHolder.INSTANCE
        getSharedPreferences("SUGAR_DATA", 0).unregisterOnSharedPreferenceChangeListener(missCallObserver)
        MissCallObserver.InstanceHolder.INSTANCE.removeListener(missCallListener)
        StringResources.isInitialized = false
        CallPageHolder.instance.activity = null
    }

    private val refreshRunnable: Runnable = object : Runnable {
        // Each run polls home status on the IO scheduler and hands the result to
        // PeriodicRefreshCallback on the main thread. It then reposts itself 5 seconds later,
        // whatever the outcome.
        override fun run() {
            val refreshCallback = PeriodicRefreshCallback(this@HomeActivity)
            ServiceFactory.create(
                "https://api.host.example",
                "HOST",
                "https://api.host.example",
                ApiService::class.java
            )
                .pollHomeStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ refreshCallback.onSuccess(it) }, { refreshCallback.onError(it) })
            handler.postDelayed(this, 5000L)
        }
    }

    companion object {
        /**
         * Shared by all instances: set true in onCreate and false in onDestroy.
         */
        @JvmField
        var alive: Boolean = false

        /**
         * Opens backRoute (for example "/home/open", set by RouterHelper) from a page that is
         * closing while no home screen is alive, so the user lands back on the home screen.
         */
        @JvmStatic
        fun restoreFromHome(from: android.content.Context, backRoute: String?) {
            // A null route does nothing.
            if (backRoute == null) return
            router.Router.build(backRoute).navigation(from)
        }

        @JvmStatic
        fun handleTabSelect(activity: HomeActivity, item: BottomNavigationBar.TabItem) {
            // Nothing happens when the selected tab equals the container's current tab.
            val str = item.item.tab
            val currentTab = activity.binding!!.tabContainer.currentTab
            if (str != currentTab) {
                // On fast_match the coin image is hidden, and the club view shows only when the
                // strategy is not ready. On any other tab the club view is hidden, and the coin
                // image shows only when the strategy is not ready.
                if (str == "fast_match") {
                    activity.binding!!.coinImage.visibility = View.GONE
                    if (!StrategyManager.getInstance().isStrategyReady()) {
                        activity.binding!!.clubView.visibility = View.VISIBLE
                    } else {
                        activity.binding!!.clubView.visibility = View.GONE
                    }
                } else {
                    activity.binding!!.coinImage.visibility =
                        if (StrategyManager.getInstance().isStrategyReady()) View.GONE else View.VISIBLE
                    activity.binding!!.clubView.visibility = View.GONE
                }
                activity.binding!!.tabContainer.setCurrentTabByTag(str)
                activity.binding!!.coinImage.setCurrentTab(str)
                // Removing the callback before posting starts polling right away and keeps a
                // single refreshRunnable chain running.
                activity.handler.removeCallbacks(activity.refreshRunnable)
                activity.handler.post(activity.refreshRunnable)
                activity.updateStatusBarColor(str)
                activity.updateTabVisibility(str)
                // The switch is logged only when a previous tab exists, so the first selection is
                // not logged.
                if (currentTab != null) {
                    LiveLogServer.instance.logByType(
                        LiveLogEvent.HomeSwitch, SwitchEventLog(
                            currentTab,
                            str
                        )
                    )
                }
            }
        }
    }
}
