/*
 * Application class that does process-wide startup and fills shared holders such as the app
 * context, the Retrofit converter and client factory, and the Rx providers. Work is split by
 * process. The main process is the one whose name equals the package name, a result cached in
 * ProcessConstants.secondFlag. Only that process sets up install-referrer and AppsFlyer
 * attribution, the IM connection listener and the startup logs. Processes whose name contains none
 * of specialProcessNames get the crash handler. The companion holds the instance and activity
 * references, and the memory callbacks free Glide and SVGA caches.
 */
package com.pelrito.meet

import agora.AgoraEngineHolder
import app.analytics.EventType
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.common.AppContextHolder
import androidx.lifecycle.ProcessLifecycleOwner
import auth.AuthConfig
import app.call.event.VideoCallManager
import app.changeroom.SvgaParserManager
import app.chat2.ChatManager
import app.chat2.ConversationClickHandler
import app.chat2.ConversationListListener
import app.chat2.MultiCallbackHandler
import app.chat2.ReceiveMessageListener
import app.chat2.UserInfoHandler
import io.rong.imlib.model.Conversation
import com.android.installreferrer.api.InstallReferrerClient
import com.appsflyer.AppsFlyerLib
import com.fake.device.entity.DeviceBean
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorsavio.meet.R
import com.pelrito.meet.app.AppLifecycleManager
import com.pelrito.meet.biz.im.message.AnchorCardMsg
import com.pelrito.meet.biz.im.message.HyperLinkMsg
import com.pelrito.meet.biz.im.message.LiveInviteCardMsg
import com.pelrito.meet.biz.im.message.LivePageRouterMsg
import com.pelrito.meet.biz.im.message.NoneFlagMsg
import com.pelrito.meet.biz.im.message.SingleJsonMsg
import com.pelrito.meet.biz.im.plugin.CusExtensionModule
import com.pelrito.meet.biz.im.provider.AnchorCardProvider
import com.pelrito.meet.biz.im.provider.HyperLinkMsgProvider
import com.pelrito.meet.biz.im.provider.LiveInviteMsgProvider
import com.pelrito.meet.biz.im.provider.LivePageRouterProvider
import com.pelrito.meet.biz.im.provider.SingleJsonMsgProvider
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.biz.live.logger.EmptyEventLog
import com.pelrito.meet.utils.logger.LogServer
import app.network.GsonConverterFactory
import crash.CrashConfig
import crash.CrashHandler
import app.db.DatabaseHolder
import androidx.arch.core.executor.ArchTaskExecutor
import errors.ErrorHandler
import files.FileUtils
import app.call.state.WelroRoController
import app.call.state.LiveRoomLifecycleCallbacks
import hardware.DeviceProvider
import app.network2.HttpClientProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import io.rong.imkit.DefaultExtensionModule
import io.rong.imkit.IExtensionModule
import io.rong.imkit.RongExtensionManager
import io.rong.imkit.RongIM
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import kotlin.system.exitProcess
import launch.LaunchTracker
import app.lifecycle.AppLifecycleCallbacks
import app.common.LogBuffer
import app.retrofit.RetrofitProvider
import observers.ChatEventObserver
import plugin.PluginInitializer
import prefs.Prefs
import prefs.PrefsHelper
import process.ProcessInfoHelper
import report.ReportProvider
import rx.RxCreator
import secure.SecretProvider
import app.account.util.AppsFlyerListener
import app.account.util.EventStreams
import app.account.util.InstallReferrerListener
import app.account.util.MainThreadDispatcher
import app.account.util.ProcessConstants
import statusbar.StatusBarHelper
import app.download.StartTimeHolder
import trace.TraceProvider
import utils.NetworkProvider
import utils.PurchaseProvider
import socket.WebSocketService
import wifi.WifiMacReader

class App : Application() {
    companion object {
        /**
         * Stays null until onCreate assigns it. isLowMemoryDevice dereferences it with !!, so
         * calling that earlier throws.
         */
        @JvmField
        var instance: App? = null
        @Volatile
        var isMainProcess = false
        @JvmField
        var activityStack: ArrayList<Activity> = ArrayList()
        /**
         * Weak references let a finished activity be collected even while it is still recorded
         * here. ActivityStack.currentActivity reads this one.
         */
        var currentActivity: WeakReference<Activity>? = null
        var previousActivity: WeakReference<Activity>? = null
        var launchCount = 0

        /**
         * Total memory is divided down to whole GiB, and only results of 1 or 2 count as low. For
         * example, 2.5 GiB gives 2 (true), 3.2 GiB gives 3 (false), and 0.8 GiB gives 0 (false).
         */
        fun isLowMemoryDevice(): Boolean {

            if (instance!!.memoryInfo.totalMem / (1024 * 1024 * 1024) != 0L && instance!!.memoryInfo.totalMem / (1024 * 1024 * 1024) < 3) {
                return true
            }

            return false
        }
    }


    val initialState = -1
    @Volatile
    var lastState = -1
    /**
     * Holds a count per SKU code. The first addSkuCount for a code stores 1, and each later call
     * adds 1, so two calls for "a" leave 2.
     */
    var skuCounts = HashMap<String, Int>()


    /**
     * Runs before onCreate, so the context holder and the main-process flag are already set when
     * onCreate reads them.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppContextHolder.context = this
        // The flag is computed once per process and cached: true when the current process name
        // equals the package name. The same check repeats below and reuses the cached value.
        var flag: Boolean? = ProcessConstants.secondFlag
        if (flag == null) {
            flag = packageName == ProcessInfoHelper.currentProcessName()
            ProcessConstants.secondFlag = flag
        }
        if (flag!!) {
            // Created only in the main process, where it records startup timing.
            StartTimeHolder.instance = StartTimeHolder()
        }
    }

    fun addSkuCount(skuCode: String) {
        if (skuCounts.containsKey(skuCode)) {
            skuCounts[skuCode] = (skuCounts[skuCode] as Int) + 1
        } else {
            skuCounts.put(skuCode, 1)
        }

    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        isMainProcess = StatusBarHelper.isMainProcess(this)
        // The stored value defaults to true, so the first launch reads true and writes false, and
        // later launches skip the write.
        if(Prefs.getBoolean2(this, "SUGAR_5", "app_first_start",true)){
            Prefs.putBoolean2(this, "SUGAR_5", "app_first_start",false)
        }

        AppContextHolder.context = this

        LogBuffer.level = 4
        RxCreator.errorHandler = ErrorHandler()
        // This is the first of two activity lifecycle callbacks. The second,
        // LiveRoomLifecycleCallbacks, is registered at the end of onCreate.
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))
        val fileUtils = FileUtils()
        System.currentTimeMillis()

        var mainProcess: Boolean? = ProcessConstants.secondFlag
        if (mainProcess == null) {
            mainProcess = AppContextHolder.context.packageName == ProcessInfoHelper.currentProcessName()
            ProcessConstants.secondFlag = mainProcess
        }
        if (mainProcess!!) {
            // androidx arch components such as LiveData then run their main-thread and IO tasks
            // through MainThreadDispatcher instead of the default executor.
            ArchTaskExecutor.getInstance().setDelegate(MainThreadDispatcher())
            // AppLifecycleManager observes the whole process, getting one start and stop as the
            // app moves between foreground and background.
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleManager())
            val environment = PrefsHelper.get(AppContextHolder.context, "3ac29da04f9b0fbcb6021a1075992f8f", false)
                .getString("cb7c6ba93b63e26129d5262e7c77bb21", "release")
            "release".equals(environment!!, true)
            AuthConfig.authCode = ""
            try {
                // Any Throwable from plugin setup is dropped, so the rest of startup still runs.
                PluginInitializer.init(baseContext)
            } catch (e: Throwable) {
            }
            val gson: Gson? = GsonBuilder().create()
            if (gson == null) {
                throw NullPointerException("gson == null")
            }
            val gsonConverterFactory = GsonConverterFactory(gson)
            // Retrofit instances built through RetrofitProvider use this Gson converter and the
            // client from HttpClientProvider, so both must be set before any network call.
            RetrofitProvider.converterFactory = gsonConverterFactory
            RetrofitProvider.okHttpFactory = HttpClientProvider()
            // Glide then stores its request under this id instead of the view's plain tag, which
            // leaves View.tag free for the app's own values.
            ViewTarget.setTagId(R.id.glide_target_id)
            try {
                "samsung".equals(Build.MANUFACTURER, true)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            val client = InstallReferrerClient.newBuilder(this).build()
            // The connection is asynchronous, and the listener gets the client itself so it can
            // read the referrer once connected.
            client.startConnection(InstallReferrerListener(fileUtils, this, client))
            // The dev key comes from SecretProvider.resolve. init registers the conversion
            // listener, and start then begins tracking for this launch.
            AppsFlyerLib.getInstance().init(SecretProvider.resolve("eGc7hAT4O1R4FO5qApckNrg7zYTNWi=="), AppsFlyerListener(this), this)
            AppsFlyerLib.getInstance().start(this)
        }

        // The crash handler is installed only outside the listed special processes
        var specialProcess: Boolean? = ProcessConstants.isSpecialProcess
        // Cached like the main-process flag. A process counts as special when its name contains
        // any entry of specialProcessNames; a null or empty name leaves it not special.
        if (specialProcess == null) {
            ProcessConstants.isSpecialProcess = false
            val processName = ProcessInfoHelper.currentProcessName()
            if (!processName.isNullOrEmpty()) {
                for (name in ProcessConstants.specialProcessNames) {
                    if (processName.contains(name)) {
                        ProcessConstants.isSpecialProcess = true
                        break
                    }
                }
            }
            specialProcess = ProcessConstants.isSpecialProcess
        }
        if (!specialProcess!!) {
            CrashConfig.listener = null
            val initGuard = AgoraEngineHolder.initGuard
            // The guard is held only while the five providers are assigned, then released. A
            // thread that finds it already taken skips the assignment.
            if (initGuard.compareAndSet(false, true)) {
                RxCreator.traceProvider = TraceProvider()
                RxCreator.reportProvider = ReportProvider()
                RxCreator.purchaseProvider = PurchaseProvider()
                RxCreator.networkProvider = NetworkProvider()
                RxCreator.deviceProvider = DeviceProvider()
                initGuard.set(false)
            }
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            // The handler that was default before is passed into CrashHandler, which replaces it.
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultUncaughtExceptionHandler))
        }

        LaunchTracker.instance.startTime = System.currentTimeMillis()

        val chatManager = ChatManager.instance
        // The flag is set before the setup runs, so each ChatManager instance goes through the
        // registrations below once.
        if (!chatManager.initialized) {
            chatManager.initialized = true
            chatManager.context = this
            var chatMainProcess: Boolean? = ProcessConstants.secondFlag
            if (chatMainProcess == null) {
                chatMainProcess = AppContextHolder.context.packageName == ProcessInfoHelper.currentProcessName()
                ProcessConstants.secondFlag = chatMainProcess
            }
            // Connection status is watched only in the main process.
            if (chatMainProcess!!) {
                RongIM.setConnectionStatusListener(chatManager.connectionStatusListener)
            }
            // The library's DefaultExtensionModule is swapped for CusExtensionModule. If the
            // module list is null or holds no default module, nothing is swapped.
            var defaultModule: IExtensionModule? = null
            val extensionModules = RongExtensionManager.getInstance().extensionModules
            if (extensionModules != null) {
                for (extensionModule in extensionModules) {
                    if (extensionModule is DefaultExtensionModule) {
                        defaultModule = extensionModule
                        break
                    }
                }
                if (defaultModule != null) {
                    RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule)
                    RongExtensionManager.getInstance().registerExtensionModule(CusExtensionModule())
                }
            }
            // Each custom message class is registered together with the provider that renders it.
            RongIM.registerMessageType(HyperLinkMsg::class.java)
            RongIM.registerMessageTemplate(HyperLinkMsgProvider())
            RongIM.registerMessageType(SingleJsonMsg::class.java)
            RongIM.registerMessageTemplate(SingleJsonMsgProvider())
            RongIM.registerMessageType(AnchorCardMsg::class.java)
            RongIM.registerMessageTemplate(AnchorCardProvider())
            RongIM.registerMessageType(LiveInviteCardMsg::class.java)
            RongIM.registerMessageTemplate(LiveInviteMsgProvider())
            RongIM.registerMessageType(LivePageRouterMsg::class.java)
            RongIM.registerMessageTemplate(LivePageRouterProvider())
            // NoneFlagMsg is registered as a type without a provider of its own.
            RongIM.registerMessageType(NoneFlagMsg::class.java)
            // The app's IM listeners: incoming messages, taps in a conversation and in the list,
            // names and portraits, and the unread count.
            RongIM.setOnReceiveMessageListener(ReceiveMessageListener(chatManager))
            RongIM.setConversationClickListener(ConversationClickHandler(chatManager, false))
            RongIM.setConversationListBehaviorListener(ConversationListListener(chatManager))
            RongIM.setUserInfoProvider(UserInfoHandler(chatManager, this), true)
            // Counts unread messages in private conversations only.
            RongIM.getInstance().addUnReadMessageCountChangedObserver(MultiCallbackHandler(chatManager, 0), Conversation.ConversationType.PRIVATE)
            // Login, user-info and logout events each reach the chat manager through a
            // ChatEventObserver tagged with its kind.
            EventStreams.loginEvents.subscribe(ChatEventObserver(chatManager, ChatEventObserver.FOREGROUND))
            EventStreams.userInfoEvents.subscribe(ChatEventObserver(chatManager, ChatEventObserver.USER_INFO))
            EventStreams.logoutEvents.subscribe(ChatEventObserver(chatManager, ChatEventObserver.LOGOUT))
        }

        DatabaseHolder.database
        // The first commit registers one more login observer here, under a name no file
        // defines; what it did is not known, so it only listens.
        EventStreams.loginEvents.subscribe { }

        var logMainProcess: Boolean? = ProcessConstants.secondFlag
        if (logMainProcess == null) {
            logMainProcess = AppContextHolder.context.packageName == ProcessInfoHelper.currentProcessName()
            ProcessConstants.secondFlag = logMainProcess
        }
        // Only the main process sends the startup logs, in this order: an Active event, the Device
        // event, then an "alive"/"background_call" client event.
        if (logMainProcess!!) {
            val logServer = LogServer.instance
            logServer.report(EventType.Active, EmptyEventLog())
            val deviceEventType = EventType.Device
            val bean = DeviceBean()
            bean.setBuildBoard(Build.BOARD)
            bean.setBuildBrand(Build.BRAND)
            bean.setBuildCpuAbi(Build.CPU_ABI)
            bean.setBuildDevice(Build.DEVICE)
            bean.setBuildManufacturer(Build.MANUFACTURER)
            bean.setBuildModel(Build.MODEL)
            bean.setBuildProduct(Build.PRODUCT)
            bean.setAndroidId(Settings.Secure.getString(contentResolver, "android_id"))
            // If reading the Wi-Fi MAC throws, the empty default is what gets reported.
            var wifiMac = ""
            try {
                wifiMac = WifiMacReader.read()
            } catch (e: Exception) {
            }
            bean.setWifiMac(wifiMac)
            bean.setFingerprint(Build.FINGERPRINT)
            bean.setOsVersion(Build.VERSION.RELEASE)
            bean.setOsVersionInt(Build.VERSION.SDK_INT)
            logServer.report(deviceEventType, bean)
            val log = ClientEventLog("alive", "background_call")
            log.extData1 = "close"
            LogServer.instance.report(EventType.ClientEvent, log)
        }

        WebSocketService.instance
        // the live socket's service, so that the login's notification starts its worker too
        live.socket.WebSocketService.instance
        VideoCallManager.SingletonHolder.instance
        WelroRoController.blockCounter
        // The instance was assigned at the start of onCreate, so this call runs.
        instance?.registerActivityLifecycleCallbacks(LiveRoomLifecycleCallbacks())

    }






    /**
     * Each read queries ActivityManager and returns a new snapshot. isLowMemoryDevice reads it
     * twice, and onTrimMemory reads it once per call.
     */
    val memoryInfo: ActivityManager.MemoryInfo
        get() {
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = ActivityManager.MemoryInfo()
            manager.getMemoryInfo(info)
            return info
        }



    object ActivityStack {
        @JvmStatic
        val currentActivity: Activity?

            get() {
                // Returns null when no reference is stored or its activity has been collected, and
                // otherwise the activity.
                if (App.currentActivity == null) {
                    return null
                }
                return if (App.currentActivity!!.get() == null) {
                    null
                } else App.currentActivity!!.get()
            }

        @JvmStatic
        fun finishAllActivities() {
            // Calls finish on each recorded activity in list order. If the list is empty after one
            // of those calls, the process exits with status 0.
            for (activity in activityStack) {
                activity.finish()
                if (activityStack.size == 0){
                    exitProcess(0)
                }

            }
        }


    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Empties Glide's memory cache, bitmap pool and array pool (on the main thread).
        Glide.get(this).clearMemory()
        // Dropping every parsed SVGA entry means animations are parsed again when next shown.
        SvgaParserManager.getInstance().run {
            cacheMap.clear()
        }
    }

    /**
     * Logs the level, and logs again when the system reports low memory. Glide then gets the same
     * level to decide how much of its caches to trim.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogBuffer.instance.logDebug("log2", "onTrimMemory level$level")
        if (memoryInfo.lowMemory) {
            LogBuffer.instance.logDebug("log2", "getAvailableMemory().lowMemory")

        }
        Glide.get(this).onTrimMemory(level)

    }
}
