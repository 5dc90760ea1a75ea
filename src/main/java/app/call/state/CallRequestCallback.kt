/*
 * Handles the server's reply to a request to start a video call from a live room, and keeps the
 * shared WelroRoController state in step with the outcome. A null reply and a network error both
 * end the attempt the same way: they log it, hang up through VideoCallManager, cancel the pending
 * timeout, stop the notifier's tracking and clear callInProgress. A nonzero code also cancels the
 * timeout, then either schedules a retry, opens the recharge dialog, or shows the server message
 * and hangs up. A zero code stores the returned VideoCall in the controller and its manager, moves
 * CallStateStore to the calling state and hands the call to VideoCallManager's state machine.
 */
package app.call.state

import app.account.AccountManager
import app.actions.CoinManager
import app.analytics.EventType
import app.calllog.CallRecordStore
import app.call.event.VideoCallManager
import app.common.ToastHelper
import app.network2.BaseResponseHandler
import app.meltaren.RechargePopup
import callrecord.CallNotifier
import com.pelrito.meet.App
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.biz.live.logger.CallFailedEventLog
import com.pelrito.meet.biz.live.logger.CallTraceLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogHelper
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.utils.logger.LiveCallEventLog
import com.pelrito.meet.utils.logger.LogServer

/**
 * 发起视频通话请求回调，处理成功及异常分支。
 */
class CallRequestCallback(val oppositeUserId: String) : BaseResponseHandler<Any?>() {


    override fun onResponse(obj: Any?) {
        // The cast accepts null, but a reply of any other type throws ClassCastException here.
        val response = obj as BaseResponse<*>?
        if (response == null) {
            LogServer.instance.logEvent(EventType.LiveCallEvent, LiveCallEventLog("", "call_resp", "resp no data", ""))
            CallRecordStore.InstanceHolder.instance.logChannelAction("client-user-error-call-fail", "")
            VideoCallManager.SingletonHolder.instance.hangUpVideoCall(null, "callUser onResponse")
            // Cancelling the timeout keeps it from firing for an attempt that has already ended.
            WelroRoController.mainHandler.removeCallbacks(WelroRoController.timeoutTask)
            CallNotifier.instance.track(WelroRoController.liveActivityRef?.get(), false, false)
            WelroRoController.callInProgress = false
            // The user id falls back to "" when no user info is loaded; the trace log below
            // repeats the same rule.
            val uid = if (AccountManager.accountInfo?.userInfo != null) (AccountManager.getUserId() ?: "") else ""
            LiveLogServer.instance.logEvent(LiveLogEvent.CallFailed, CallFailedEventLog(uid, oppositeUserId, "data is null"))
            val logType = LiveLogEvent2.CallStart
            val traceLog = CallTraceLog(-101, "data is null",
                if (AccountManager.accountInfo?.userInfo != null) (AccountManager.getUserId() ?: "") else "",
                oppositeUserId, null)
            LiveLogServer.instance.logDetail(logType.log_type, logType.subtype, "event", false, traceLog, null,
                logType.event_type, logType.event_name)
            return
        }

        if (response.code != 0) {
            LogServer.instance.logEvent(EventType.LiveCallEvent,
                LiveCallEventLog("", "call_resp", "server error", response.code.toString()))
            LiveLogHelper.log(LiveLogEvent.CallFailed,
                CallFailedEventLog(AccountManager.currentUserId(), oppositeUserId, "response code is ${response.code}"))
            CallRecordStore.InstanceHolder.instance.logAction("client-user-error-call-fail")
            // Every nonzero code reaches this line, so the timeout is cancelled whichever branch
            // follows.
            WelroRoController.mainHandler.removeCallbacks(WelroRoController.timeoutTask)
            if (response.code == 20010016) {
                // Any queued copy is removed before posting, so only one retryCallRunnable is
                // pending. This branch skips the reset and trace log below, so callInProgress
                // stays true while the retry waits.
                WelroRoController.mainHandler.removeCallbacks(WelroRoController.retryCallRunnable)
                WelroRoController.mainHandler.postDelayed(WelroRoController.retryCallRunnable, 8000)
            } else {
                if (response.code == 20010024) {
                    WelroRoController.mainHandler.postDelayed(WelroRoController.retryTask, 3000)
                } else if (response.code == 20010009) {
                    // Coins are refreshed and the recharge dialog is shown. The dialog uses the
                    // live room activity and falls back to the app's current activity.
                    CoinManager.instance.fetchCoins()
                    RechargePopup.launcher.showRechargeDialog(WelroRoController.liveActivityRef?.get() ?: App.currentActivity?.get()!!,
                        false, "match_result_call", "OppositeUserId:$oppositeUserId", false, "in_room")
                    LiveLogHelper.log(LiveLogEvent.CallFailed,
                        CallFailedEventLog(AccountManager.currentUserId(), oppositeUserId, "coins is not enough"))
                } else {
                    response.msg?.let {
                        ToastHelper.show(it)
                    }
                    // hangupOnCreate hangs up, stops the notifier's tracking, emits event type 4
                    // and clears callInProgress.
                    WelroRoController.hangupOnCreate()
                }
                // Reached for every nonzero code except the one that schedules retryCallRunnable.
                WelroRoController.callInProgress = false
                LiveLogHelper.logTrace(LiveLogEvent2.CallStart,
                    CallTraceLog(response.code, response.msg, AccountManager.currentUserId(), oppositeUserId, null))
            }
            return
        }

        // Without a data body the channel is "" in every log below, pendingVideoCall becomes null
        // and manager.call keeps its old value.
        val videoCall = response.data as VideoCall?
        val channelID = if (videoCall != null) videoCall.channelName else ""
        LogServer.instance.logEvent(EventType.LiveCallEvent, LiveCallEventLog(channelID, "call_resp", "ok", channelID))
        val logType = LiveLogEvent2.CallStart
        val traceLog = CallTraceLog(response.code, response.msg,
            if (AccountManager.accountInfo?.userInfo != null) (AccountManager.getUserId() ?: "") else "",
            oppositeUserId, channelID)
        LiveLogServer.instance.logDetail(logType.log_type, logType.subtype, "event", false, traceLog, null,
            logType.event_type, logType.event_name)
        CallRecordStore.InstanceHolder.instance.logChannelAction("client-user-call-response", channelID)
        WelroRoController.pendingVideoCall = videoCall
        if (videoCall != null) WelroRoController.manager.call = videoCall
        WelroRoController.manager.hangingUp = false
        // The store switches to the calling state before VideoCallManager receives the call and
        // its state machine gets event 9.
        CallStateStore.instance.state = CallingState.InstanceHolder.instance
        VideoCallManager.SingletonHolder.instance.apply {
            this.videoCall = videoCall
            this.stateMachine.dispatchEvent(9, videoCall)
        }
    }

    /**
     * Runs the same teardown as the null-reply branch but writes no failure or trace log. It
     * records the throwable's message in a second channel action.
     */
    override fun onError(t: Throwable) {
        LogServer.instance.logEvent(EventType.LiveCallEvent, LiveCallEventLog("", "call_resp", "network error", ""))
        CallRecordStore.InstanceHolder.instance.logChannelAction("client-user-error-call-request-fail", "")
        VideoCallManager.SingletonHolder.instance.hangUpVideoCall(null, "callUser onError")
        WelroRoController.mainHandler.removeCallbacks(WelroRoController.timeoutTask)
        CallNotifier.instance.track(WelroRoController.liveActivityRef?.get(), false, false)
        WelroRoController.callInProgress = false
        CallRecordStore.InstanceHolder.instance.logChannelAction("client-user-error-call-fail", "on Error ${t.message}")
    }


}
