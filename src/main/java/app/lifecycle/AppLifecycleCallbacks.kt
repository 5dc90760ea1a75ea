/*
 * Tracks the app's activities through lifecycle callbacks, keeping App.activityStack and the
 * current and previous activity references up to date. A count of started activities flips
 * ForegroundState and emits on event streams when the app enters the foreground or the background.
 * While no call is active, the resumed activity's task id is recorded in lastState. On an activity
 * creation while lastState still equals initialState, the task is restarted from the launcher
 * activity if another activity was created first.
 */
package app.lifecycle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.account.util.EventStreams
import app.call.event.RtcManager
import app.call.event.VideoCallManager
import app.call.state.IdleCallState
import app.welroro.WelroRoHolder
import app.foreground.ForegroundState
import app.lifecycle2.NoopActivityCallbacks
import statusbar.StatusBarHelper
import com.pelrito.meet.App
import java.lang.ref.WeakReference

class AppLifecycleCallbacks(val app: App) : NoopActivityCallbacks() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // lastState is changed before the check, so later creations skip this block while
        // lastState differs from initialState.
        if (app.lastState == app.initialState) {
            app.lastState = 0
            try {
                //当前Activity不是启动Activity时,直接重启启动Activity,重建task
                val mainIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)!!
                val firstActivity = mainIntent.component!!.className
                val activityName = activity.componentName.className
                // Example: with launcher activity A, if activity B is created first the names
                // differ, so a fresh task is started at A and the process exits.
                if (!TextUtils.isEmpty(firstActivity) && firstActivity != activityName) {
                    val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)!!
                    val mainIntent = Intent.makeRestartActivityTask(launchIntent.component)
                    activity.startActivity(mainIntent)
                    // The process ends right after starting the new task; the throw runs only if
                    // exit returns.
                    System.exit(1)
                    throw RuntimeException(
                        "System.exit returned normally, while it was supposed to halt JVM."
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        App.activityStack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        App.activityStack.remove(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        App.currentActivity = WeakReference<Activity>(activity)
        WelroRoHolder.InstanceHolder.instance.adjustTopMargin(activity)
        val taskId = activity.taskId
        // The task id is recorded only while no RTC channel is joined and the call state machine
        // is idle, so during a call lastState keeps its earlier value.
        if (taskId != App.instance?.lastState) {
            if (!RtcManager.channelJoined && VideoCallManager.SingletonHolder.instance.stateMachine.state is IdleCallState) {
                App.instance?.lastState = taskId
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        App.previousActivity = WeakReference<Activity>(activity)
        // launchCount is started minus stopped activities: going from 0 to 1 marks the foreground,
        // and falling back to 0 marks the background. When one activity opens another, the new one
        // starts before the old one stops, so the count goes 1, 2, 1 and the state does not
        // toggle.
        if (App.launchCount == 0) {
            ForegroundState.inBackground = false
            EventStreams.onboardingStream.accept(true)
        }
        App.launchCount++
    }

    override fun onActivityStopped(activity: Activity) {
        App.previousActivity = null
        if (--App.launchCount == 0) {
            ForegroundState.inBackground = true
            EventStreams.networkStateStream.accept(true)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }
}
