/*
 * Keeps WelroRoController's live-room state tied to the life of a LiveRoomActivity. Creating one
 * marks the user as in a room, keeps a weak reference to it and drops any saved room item.
 * Destroying the tracked one undoes this and cancels pending call tasks. All other lifecycle
 * events are ignored.
 */
package app.call.state

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.common.LogBuffer
import app.common.SoundPlayer
import com.pelrito.meet.biz.live.LiveRoomActivity
import java.lang.ref.WeakReference

class LiveRoomLifecycleCallbacks : Application.ActivityLifecycleCallbacks{
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is LiveRoomActivity) {
            WelroRoController.inLiveRoom = true
            WelroRoController.liveActivityRef = WeakReference(activity)
            // Clearing the saved item means a later restoreToLiveRoom call has nothing to reopen.
            WelroRoController.pendingLiveRoomItem = null
            LogBuffer.instance.d("log2", "enter live and block video call")
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // When the reference is empty or collected, any live room passes this check. Otherwise
        // only the tracked activity does, so destroying an older room after a newer one was
        // created leaves the newer room's state intact.
        if (activity is LiveRoomActivity &&
            (WelroRoController.liveActivityRef?.get() ?: activity) === activity) {
            WelroRoController.inLiveRoom = false
            WelroRoController.callInProgress = false
            WelroRoController.liveActivityRef?.clear()
            WelroRoController.liveActivityRef = null
            SoundPlayer.instance.stop()
            // This removes the retry, timeout and hangup tasks so none of them runs after the room
            // is gone.
            WelroRoController.cancelPendingTasks()
            LogBuffer.instance.d("log2", "leave live and stop block video call")
        }
    }

}
