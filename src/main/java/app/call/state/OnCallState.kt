/*
 * Handles events while an incoming call is pending. A further incoming call is shown only as a
 * notification, and a pickup sends the pickup request and moves through TransitionState into
 * ChattingState. A local or remote hangup closes the on-call screen and switches back to
 * IdleCallState. On entry it clears the manager's dev messages; on exit it stops vibration, sound
 * and the system vibrator. Shared data lives in the VideoCallManager and CallRingPlayer
 * singletons.
 */
package app.call.state

import com.pelrito.meet.biz.liv.model.OppositeUser

import android.content.Context
import android.os.Vibrator
import app.call.event.PickUpCallback
import app.call.event.VideoCallManager
import callrecord.CallNotifier
import app.calllog.CallRecordStore
import app.common.LogBuffer
import app.common.SoundPlayer
import app.json.GsonHolder
import app.network2.ApiService
import app.oncall.CallRingPlayer
import app.oncall.PendingCallRunnable
import app.dispatch.ServiceFactory
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.network.PickUpArgs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody.Companion.toRequestBody

class OnCallState : CallState {

    override fun onEnter() {
        VideoCallManager.SingletonHolder.instance.devMessages.clear()
    }

    override fun handleEvent(callStateManager: VideoChatStateManager, event: Int, obj: Any?) {
        LogBuffer.Holder.instance.logInfo("log2", "OnCallState处理事件中：" + event)
        when (event) {
            // Another incoming call is not answered here; only a CallNotifier notification keyed
            // by that call's tag is shown, and payloads that are not a VideoCall are ignored.
            1 -> if (obj is VideoCall) {
                val callId = OppositeUser.of(obj)
                CallNotifier.show(VideoCallManager.SingletonHolder.instance.homeActivity, callId)
            }
            2 -> {
                // The pickup needs a non-null VideoCall: the record is written first, with an
                // empty channel name when it is null, and the assertion below then throws.
                val videoCall = obj as VideoCall?
                CallRecordStore.InstanceHolder.instance.addRecord(
                    "client-user-pickup-request",
                    if (videoCall != null) videoCall.channelName else "",
                    VideoCallManager.SingletonHolder.instance.clientSessionId
                )
                val videoCallManager = VideoCallManager.SingletonHolder.instance
                videoCallManager.videoCall = videoCall
                val channelName: String = videoCall!!.channelName ?: ""
                val z1 = PickUpCallback(videoCallManager, videoCall)

                // The body is a PickUpArgs with only channelName set; the response or error
                // reaches PickUpCallback on the main thread.
                val pickUpArgs = PickUpArgs()
                pickUpArgs.channelName = channelName
                val body = GsonHolder.defaultGson.toJson(pickUpArgs)
                val apiService: ApiService = ServiceFactory.create("https://api.example", "HOST", "https://api.example", ApiService::class.java)
                apiService.pickUp(body.toRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        z1.onResponse(result)
                    }, { throwable: Throwable ->
                        z1.onError(throwable)
                    })
                // The connecting UI and the video page open immediately, without waiting for the
                // pickup response.
                VideoCallManager.SingletonHolder.instance.showConnecting("被呼叫接听", true)
                VideoCallManager.SingletonHolder.instance.openVideoPage(videoCall, "被呼叫")
                val transitionState = TransitionState.InstanceHolder.instance
                // The transition is started with IdleCallState, not this state, as its source and
                // ChattingState as its target.
                transitionState.start(callStateManager, IdleCallState.InstanceHolder.instance, ChattingState.InstanceHolder.instance)
                callStateManager.switchState(transitionState)
                CallNotifier.instance.channelName = videoCall.channelName
                VideoCallManager.SingletonHolder.instance.stateBroker.store(CallEvents.CallEventType.PICKUP)
            }
            4 -> {
                val videoCall = obj as VideoCall?
                val callId = if (videoCall != null) videoCall.channelName else ""
                // Local hangup with reason 1; a null call gives an empty channel, and a null
                // OppositeUser tag becomes an empty string.
                VideoCallManager.SingletonHolder.instance.hangUp(1, callId ?: "", "oncall_hangup", OppositeUser.of(videoCall) ?: "")
                VideoCallManager.SingletonHolder.instance.closeOnCallActivity()
                // Switches straight to IdleCallState without going through TransitionState.
                callStateManager.switchState(IdleCallState.InstanceHolder.instance)
                VideoCallManager.SingletonHolder.instance.stateBroker.store(CallEvents.CallEventType.HANGUP)
            }
            5 -> {
                // Tracking and the hangup record happen before the session check, so they also run
                // for a hangup from another session that is then ignored.
                CallNotifier.instance.track(app.common.AppContextHolder.context, false, false)
                CallRecordStore.InstanceHolder.instance.logAction("client-user-on-hangup")
                val videoCall = obj as VideoCall?
                if (videoCall != null && !VideoCallManager.SingletonHolder.instance.isSameSession(videoCall)) {
                    return
                }
                videoCall?.channelName
                VideoCallManager.SingletonHolder.instance.stateBroker.store(CallEvents.CallEventType.ON_HANGUP)
                VideoCallManager.SingletonHolder.instance.closeOnCallActivity()
                // The float window is dismissed only while the controller reports it showing.
                if (WelroRoController.isShowing) WelroRoController.manager.dismissFloat()
                callStateManager.switchState(IdleCallState.InstanceHolder.instance)
            }
            12 -> {
                val ringPlayer = CallRingPlayer.instance
                ringPlayer.handler.postDelayed(PendingCallRunnable(ringPlayer), 100L)
            }
            else -> return
        }
    }

    /**
     * Silences the incoming call: it clears the vibrating flag, removes any pending
     * stopVibrationTask, stops SoundPlayer and cancels the system vibrator, only printing a
     * failure to cancel.
     */
    override fun onExit() {
        // Stop ringtone, sound and vibration
        val ringPlayer = CallRingPlayer.instance
        ringPlayer.vibrating = false
        ringPlayer.handler.removeCallbacks(ringPlayer.stopVibrationTask)
        SoundPlayer.Holder.instance.stop()
        val context = app.common.AppContextHolder.context
        try {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * IdleCallState reaches this state through this field when it starts a transition for events 1
     * and 13.
     */
    object InstanceHolder {
        @JvmField
        var instance = OnCallState()
    }
}
