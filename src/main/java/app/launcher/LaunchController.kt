/*
 * Routes the launcher screen onward and starts app-wide setup, but only after the controller is
 * marked ready. Both public methods check the ready flag first. If it is false, they reschedule
 * themselves on the main thread one second later and do nothing else. Another part of the program
 * must set the flag to true, and mActivity must be assigned before openHomeOrLogin gets past that
 * check. openHomeOrLogin picks the home or login screen from the stored account, starts it with a
 * fade and finishes the launcher. initSdksAndSync configures the Facebook SDK from remote config,
 * posts a timestamp request whose outcome goes to a ProofTimestampCallback, and starts the
 * TaskTracker project.
 */
package app.launcher

import android.content.Intent
import android.util.Log
import app.account.AccountManager
import app.common.LogBuffer
import app.common.ProofTimestampCallback
import app.config.RemoteConfig
import app.dispatch.ServiceFactory
import app.json.GsonHolder
import app.live.ErrorConsumer
import app.live.ResultConsumer
import app.network2.ApiService
import app.startup.task.AlphaProject
import app.startup.task.ProjectNotifier
import app.startup.task.TaskTracker
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.pelrito.meet.App
import com.pelrito.meet.biz.entity.ProofTimestampParam
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.launcher.LauncherActivity
import com.pelrito.meet.biz.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

class LaunchController {

    var project: AlphaProject? = null
    var ready = false

    lateinit var mActivity: LauncherActivity
    var timestampSubscription: Disposable? = null
    var profileSubscription: Disposable? = null

    // 打开首页或登录页
    fun openHomeOrLogin() {
        // Each call made while not ready schedules exactly one retry. Two calls made before ready
        // therefore form two separate retry chains, and both navigate once ready turns true.
        if (!ready) {
            // not ready yet, try again in a second
            AndroidSchedulers.mainThread().scheduleDirect({ openHomeOrLogin() }, 1L, TimeUnit.SECONDS)
            return
        }
        // A valid account alone does not open the home screen: it also needs profile status 2 or a
        // user gender of 1 or 2; without them it goes to the login screen.
        val accountInfo = AccountManager.getAccountInfo()
        if (accountInfo != null && accountInfo.valid()) {
            val hasProfileStatus = accountInfo.profileStatus == 2
            val hasGenderOne = accountInfo.userInfo != null && accountInfo.userInfo!!.gender == 1
            val hasGenderTwo = accountInfo.userInfo != null && accountInfo.userInfo!!.gender == 2
            if (hasProfileStatus || hasGenderOne || hasGenderTwo) {
                val homeIntent = Intent(this.mActivity, HomeActivity::class.java)
                this.mActivity.startActivity(homeIntent)
            } else {
                this.mActivity.startActivity(Intent(this.mActivity, LoginActivity::class.java))
            }
        } else {
            val loginIntent = Intent(this.mActivity, LoginActivity::class.java)
            this.mActivity.startActivity(loginIntent)
        }
        // This runs on both branches, so the fade applies to whichever screen was started.
        this.mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Finishing removes the launcher from the back stack, so pressing Back on the home or
        // login screen does not return here.
        this.mActivity.finish()
    }


    fun initSdksAndSync() {
        if (!this.ready) {
            // not ready yet, try again in a second
            AndroidSchedulers.mainThread().scheduleDirect({ initSdksAndSync() }, 1L, TimeUnit.SECONDS)
            return
        }
        val app = App.instance
        if (app != null) {
            // A failure anywhere in SDK setup is logged to LogBuffer and swallowed, so the
            // timestamp request and task start below still run. If App.instance is null, SDK setup
            // is skipped and the rest still runs the same way.
            try {
                // Missing remote-config keys yield empty strings, which are passed to the SDK
                // unchanged.
                var _fb_id = RemoteConfig.getInstance().getString("app_fb_id", "")
                FacebookSdk.setApplicationId(_fb_id)
                var _fb_token = RemoteConfig.getInstance().getString("app_fb_client_token", "")
                FacebookSdk.setClientToken(_fb_token)
                FacebookSdk.sdkInitialize(app.getApplicationContext())
                AppEventsLogger.activateApp(app)
            } catch (e: Exception) {
                LogBuffer.getInstance().logWarning("log2", Log.getStackTraceString(e))
            }
        }

        var timestampCallback = ProofTimestampCallback()
        // The request body is the JSON of a ProofTimestampParam built from the current wall-clock
        // time in milliseconds.
        var proofTimestampParam = ProofTimestampParam(System.currentTimeMillis())
        var str = GsonHolder.getDefaultGson().toJson(proofTimestampParam)

        val apiService = ServiceFactory.create("https://api.service.example", "HOST", "https://api.service.example", ApiService::class.java)
        // The call runs on the io scheduler. Its result or error is delivered on the main thread,
        // and both go to the same timestampCallback.
        apiService.setGiftAverageGroup(str.toRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(LambdaObserver(ResultConsumer(5, timestampCallback), ErrorConsumer(5, timestampCallback), Functions.EMPTY_ACTION, Functions.emptyConsumer()))

        val recover = TaskTracker.instance
        // Both listeners are attached before start(), so they are in place for everything the
        // project reports from its first step.
        recover.project.addFinishListener(ProjectNotifier(recover))
        recover.project.listeners.add(recover.taskListener)
        recover.project.start()
    }

}
