/*
 * Holds the state of one incoming video call shown in a floating window, shared through
 * InstanceHolder.instance. hangUp and endCall both cancel timeoutRunnable and set hangingUp, so
 * only the first of them hangs up or dispatches. pickUp passes the call to endCall, opens the
 * recharge page when coins fall short of the unit price, or fetches the caller to learn the price.
 * call must be assigned before timeoutRunnable, hangUp or pickUp run.
 */
package app.welroro

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.account.AccountManager
import app.account.util.ContentLengthResolver
import app.analytics.EventType
import app.call.event.VideoCallManager
import app.call.provider.VideoCallProvider
import app.call.provider.VideoCallProviderStore
import app.common.AppContextHolder
import app.common.LogBuffer.Logger2
import app.common.SoundPlayer
import app.friend.FriendCache
import app.magnet.FloatRemoveTask
import app.magnet.FloatWindowHolder
import app.magnet.MagnetLifecycleCallbacks
import router.Router
import app.meltaren.RechargePopup
import statusbar.StatusBarUtil
import callrecord.CallNotifier
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.utils.logger.LiveCallEventLog
import com.pelrito.meet.utils.logger.LogServer

class WelroRoHolder {
    /**
     * floating is true while the float window is attached; dismissFloat tears it down only when
     * the flag is set and a current activity exists.
     */
    var floating: Boolean = false
    var bgCall: Boolean = false
    lateinit var call: VideoCall

    @JvmField var avatarView: ImageView? = null
    @JvmField var nameView: ImageView? = null
    @JvmField var stateView: ImageView? = null
    /**
     * Set before the user fetch in pickUp, so later calls without a unit price do not fetch again.
     */
    @JvmField var pickPending: Boolean = false
    var hangingUp: Boolean = false
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var dragOffset = 0f

    /**
     * On timeout the window closes, and for a call that is not a background call the recharge page
     * opens with the caller's id.
     */
    val timeoutRunnable = Runnable {
        dismissFloat()
        if (!bgCall) {
            logOppositeUser(call.fromUserId)
        }
    }

    fun dismissFloat() {
        Logger2.Holder.instance.d("log2_OnWelroRoHolder", "关闭被呼叫弹窗")
        if (floating) {
            mainHandler.removeCallbacks(timeoutRunnable)
            val activity = App.ActivityStack.currentActivity
            if (activity != null) {
                val monitor = MagnetLifecycleCallbacks

                val holder: FloatWindowHolder = FloatWindowHolder.getInstance()
                // Removing the float view is posted to the main looper while detach runs at once,
                // so detach always happens before the posted removal.
                Handler(Looper.getMainLooper()).post(FloatRemoveTask(holder))
                FloatWindowHolder.getInstance().detach(activity)
                activity.application.unregisterActivityLifecycleCallbacks(monitor)
                floating = false
            }
        }
    }

    fun hangUp() {
        CallNotifier.instance.track(AppContextHolder.context, false, true)
        val log: LiveCallEventLog = LiveCallEventLog(
            call.channelName,
            "hang",
            "oncall",
            "hangup"
        )
        LogServer.instance.logByType(EventType.LiveCallEvent, log)
        // Tracking, the hang log and the hangup sound happen on every call; only the manager
        // hang-up is guarded by hangingUp.
        if (!hangingUp) {
            mainHandler.removeCallbacks(timeoutRunnable)
            hangingUp = true
            VideoCallManager.SingletonHolder.instance.hangUpVideoCall(call, "OnWelroRoHolder doHangup")
        }

        SoundPlayer.InstanceHolder.instance.play(AppContextHolder.context, SoundPlayer.hangupSoundPath, false)
    }

    fun pickUp() {
        // Picking up does nothing once the call has been hung up or ended.
        if (hangingUp) {
            return
        }
        val log: LiveCallEventLog = LiveCallEventLog(
            call.channelName,
            "pick",
            "",
            ""
        )
        LogServer.instance.logByType(EventType.LiveCallEvent, log)

        val accountInfo = AccountManager.accountInfo
        if (accountInfo != null && accountInfo.userInfo != null) {
            val finalCall: VideoCall = call
            // Type-two accounts and free calls skip the price check. For example, with unitPrice
            // 60 and 40 coins the recharge page opens, while with 60 coins or more the call goes
            // to endCall.
            if (ContentLengthResolver.isTypeTwoAccount() || finalCall.isFree == true) {
                endCall(finalCall)
            } else if (finalCall.unitPrice != null) {
                val userInfo = accountInfo.userInfo!!
                if (userInfo.availableCoins < finalCall.unitPrice!!.toInt()) {
                    logOppositeUser(finalCall.fromUserId)
                } else {
                    endCall(finalCall)
                }
            } else if (!pickPending) {
                pickPending = true
                FriendCache.Holder.instance.fetchUser(App.instance!!, call.fromUserId!!, true,
                    UnitPriceCallback(this, finalCall))
            }
        }
    }

    fun endCall(call: VideoCall?) {
        if (hangingUp) {
            return
        }
        mainHandler.removeCallbacks(timeoutRunnable)
        hangingUp = true
        val machine = VideoCallManager.SingletonHolder.instance.stateMachine
        // Event 2 is sent with the given call; setting hangingUp first stops later pickUp, hangUp
        // and endCall from dispatching or hanging up again.
        machine.dispatchEvent(2, call)
    }

    object InstanceHolder {
        @JvmField
        var instance = WelroRoHolder()
    }

    fun adjustTopMargin(activity: Activity) {
        if (!floating) {
            return
        }
        val floatView = FloatWindowHolder.getInstance().floatView ?: return
        val root = floatView.findViewById<View>(R.id.root) ?: return
        val lp = root.layoutParams as ViewGroup.MarginLayoutParams
        val statusBarColor = activity.window.statusBarColor
        // A status bar color of 0, which is fully transparent, gives the root a top margin equal
        // to the status bar height; any other color gives 0.
        lp.topMargin = if (statusBarColor == 0) StatusBarUtil.getStatusBarHeight(root.context) else 0
    }

    companion object {
        fun logOppositeUser(oppositeUserId: String?) {
            val activity = App.ActivityStack.currentActivity
            activity?.let {
                RechargePopup.showRechargePage(it, "oncall", "OppositeUserId:$oppositeUserId", false)
            }
        }

        @JvmStatic
        fun openCallView(holder: WelroRoHolder) {
            val bundle = Bundle()
            bundle.putString("is_bg_call", holder.bgCall.toString())

            val provider = VideoCallProvider(holder.call)
            val manager = VideoCallProviderStore.Holder.instance
            // The provider is kept in the store under its hash code as a string, and only that id
            // goes into the route bundle.
            val providerId = provider.hashCode().toString()
            manager.providers.put(providerId, provider)
            bundle.putString("video_call_provider_id", providerId)

            Router.getInstance()
            Router.build("/live/oncallview").with(bundle).navigation()
        }
    }
}
