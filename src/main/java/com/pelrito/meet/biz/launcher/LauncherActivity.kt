/*
 * Runs the launch screen. It sets a transparent status bar and the guide layout, then starts
 * startup work whose callbacks report back through the LaunchController held in mHolder. That work
 * reports a flagged crash and sends a start request once. It also starts a background unzip thread
 * and a remote config fetch, subscribes to mute and blocked-profile streams, chains startup tasks
 * into a project, and logs push extras. onDestroy disposes the subscriptions, resets the project
 * and clears the activity from ActivityLifecycleHelper.
 */
package com.pelrito.meet.biz.launcher

import app.analytics.EventType
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import com.pelrito.meet.App
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.utils.logger.IMPushEventLog
import com.pelrito.meet.utils.logger.LogServer
import app.common.ActivityLifecycleHelper
import app.common.LogBuffer
import app.config.RemoteConfig
import app.crash.CrashReporter
import app.databinding.GuideBinding
import app.account.util.EventStreams
import app.launcher.CallbackDispatcher
import app.launcher.LaunchController
import app.launcher.StartupStrategyCallback
import app.launcher.UnzipResultCallback
import prefs.Prefs
import app.chat2.MultiCallbackHandler
import app.chat2.PushMessageHandler
import startup.StartRequestHelper
import app.startup.task.AlphaProject
import app.startup.task.TaskTracker
import app.startup.AccountLoginTask
import tasks.CardListAdapter
import tasks.InitTask
import tasks.LoadConfigTask
import app.startup.WebViewServiceTask
import statusbar.StatusBarUtil
import app.imageload.BackgroundTask

class LauncherActivity : BaseActivity() {

    /**
     * Assigned before the early finish in onCreate, so onDestroy can read it; callbacks receive it
     * to reach the activity, subscriptions and project.
     */
    lateinit var mHolder: LaunchController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHolder = LaunchController().apply {
            mActivity = this@LauncherActivity
        }
        StatusBarUtil.setTransparent(window, false)
        StatusBarUtil.applyDarkIcons(this)
        GuideBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // A launcher MAIN intent arriving while this activity is not the task root means the task
        // already has a root, so it finishes and skips all the startup below.
        if (!isTaskRoot && intent != null) {
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }
        val crashReporter = CrashReporter.instance
        try {
            // A stored crash_state of 1 is reported and reset to 0, so it is reported once.
            // Preference errors are only printed, and the launch continues.
            if (Prefs.getPreferences(App.instance!!, "SUGAR_Setting").getInt("crash_state", 0) == 1) {
                crashReporter.reportCrash()
                Prefs.getPreferences(App.instance!!, "SUGAR_Setting").edit().putInt("crash_state", 0).apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Overwritten on every launch with the current wall-clock milliseconds as text.
        Prefs.putString(App.instance!!, "SUGAR_Setting", "crash_time", System.currentTimeMillis().toString())

        // The flag is set before sending, so later creations of this activity skip the request
        // while it stays true.
        if (!StartRequestHelper.started) {
            StartRequestHelper.started = true
            StartRequestHelper.clientTime = System.currentTimeMillis()
            StartRequestHelper.ClientStarter.sendStartRequest()
        }
        // Monotonic start times, taken just before each job starts, let each callback measure its
        // own duration.
        val startTime = SystemClock.elapsedRealtime()
        val activity = mHolder.mActivity
        // runs on a separate thread and reports back through the callback
        Thread(
            BackgroundTask(
                0,
                activity.currentActivity,
                UnzipResultCallback(mHolder, startTime)
            )
        ).start()
        val startTime2 = SystemClock.elapsedRealtime()
        val remoteConfig = RemoteConfig.getInstance()
        // Falls back to version "0" when no config data is held yet.
        remoteConfig.fetchConfig(
            (remoteConfig.data?.version ?: "0"),
            StartupStrategyCallback(mHolder, startTime2)
        )
        // Kept in the holder so onDestroy can dispose them.
        mHolder.timestampSubscription =
            EventStreams.observeMuteUpdates().subscribe(CallbackDispatcher(mHolder, 0))
        mHolder.profileSubscription =
            EventStreams.observeBlockedProfiles().subscribe(MultiCallbackHandler(mHolder, 1))

        // Five tasks are chained in this order, and the built project is shared with TaskTracker.
        val project = AlphaProject.ProjectBuilder().apply {
            chain(WebViewServiceTask())
            chain(LoadConfigTask())
            chain(CardListAdapter())
            chain(AccountLoginTask())
            chain(InitTask())
        }.create()
        mHolder.project = project
        TaskTracker.instance.project = mHolder.project!!
        //外部跳转传递数据
        val intent = mHolder.mActivity.intent
        val extras = intent.extras
        if (extras != null) {
            for (key in extras.keySet()) {
                // Logs an offline push click with targetId; it is skipped when recordId is null or
                // empty.
                if ("recordId" == key) {
                    val recordId = intent.getStringExtra(key)
                    val targetId = intent.getStringExtra("targetId")
                    if (!TextUtils.isEmpty(recordId)) {
                        LogServer.getInstance().logByType(
                            EventType.IMPushEvent,
                            IMPushEventLog("click", recordId, targetId, "offline")
                        )
                    }
                }
                if ("jumpType" == key) {
                    // getIntExtra yields 999 when the extra is missing or not an int; the value is
                    // stored on PushMessageHandler.
                    val code = intent.getIntExtra(key, 999)
                    LogBuffer.getInstance().logInfo("GoodLuck", "跳转类型:$code")
                    PushMessageHandler.InstanceHolder.INSTANCE.defaultCode = code
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are null-checked because an early finish in onCreate never sets them.
        mHolder.timestampSubscription?.apply {
            dispose()
        }
        mHolder.profileSubscription?.apply {
            dispose()
        }
        mHolder.project?.reset()
        ActivityLifecycleHelper.clear(mHolder.mActivity)
    }

}
