/*
 * Handles the server's reply to an outgoing call request made for a CallingPresenter, kept as
 * owner, whose flags, handler tasks and call fields it updates. A network error, a null reply, a
 * nonzero code and code 0 each take their own path. Every path logs to LogServer and
 * CallRecordStore, and every path except the network error also sends a CallStart trace to
 * LiveLogServer. On code 0 the returned VideoCall is stored on the presenter and on
 * VideoCallManager before the state machine is sent event 9 with that same object. The
 * nonzero-code and null-reply paths cancel the presenter's callTimeoutTask, then either hang up at
 * once or schedule a task for later.
 */
package app.calling

import app.account.AccountManager
import app.analytics.EventType
import app.call.event.VideoCallManager
import callrecord.CallNotifier
import app.calllog.CallRecordStore
import app.common.ToastHelper
import app.network2.BaseResponseHandler
import app.meltaren.RechargePopup
import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.biz.live.logger.CallTraceLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.utils.logger.LiveCallEventLog
import com.pelrito.meet.utils.logger.LogServer

/**
 * Receives the reply as Any? and casts it to BaseResponse in onResponse, so a reply of any other
 * type throws ClassCastException there instead of taking the null-reply path.
 */
class CallUserCallback(val owner: CallingPresenter) : BaseResponseHandler<Any?>() {
    /**
     * Network error path: it logs, tears the call down through VideoCallManager with a null first
     * argument, and reports to CallNotifier with both flags false; callTimeoutTask is left as it
     * is.
     */
    override fun onError(throwable: Throwable) {
        throwable.message
        LogServer.instance.logByType(EventType.LiveCallEvent, LiveCallEventLog("","call_resp", "network error", ""))
        CallRecordStore.InstanceHolder.instance.logChannelAction("client-user-error-call-request-fail", "")
        VideoCallManager.SingletonHolder.instance.hangUpVideoCall(null, "callUser onError")
        CallNotifier.instance.track(owner.activity, false, false)
    }

    /**
     * A null resp skips the let block and falls through to the "resp no data" path after it; the
     * two returns inside the block keep every non-null reply away from that path.
     */
    override fun onResponse(resp: Any?) {
        (resp as BaseResponse<*>?)?.let { response ->
            var channelName = ""
            // Only code 0 counts as success. channelName stays empty on every other path, so the
            // server-error log below carries the code in its last field instead of a channel.
            if (response.code == 0) {
                // Set before data is checked, so remoteRinging becomes true even when data is null
                // and videoCall below is null.
                owner.remoteRinging = true

                // When data is null, channelName falls back to an empty string, and a null
                // videoCall is still stored and dispatched.
                val videoCall = response.data as VideoCall?
                channelName = videoCall?.channelName ?: ""

                LogServer.instance.logByType(
                    EventType.LiveCallEvent,
                    LiveCallEventLog(channelName, "call_resp","ok",channelName)
                )
                val logEvent = LiveLogEvent2.CallStart
                // The caller id is empty when the account or its user info is null, and otherwise
                // the user's userId; all three traces in this class use this same guard.
                LiveLogServer.instance.logDetailed(
                    logEvent.log_type,
                    logEvent.subtype,
                    "event",
                    false,
                    CallTraceLog(
                        response.code,
                        response.msg,
                        if ((AccountManager.getAccountInfo() == null) || AccountManager.getAccountInfo().getUserInfo() == null) "" else AccountManager.getAccountInfo().getUserInfo()!!.userId,
                        owner.toUserId,
                        channelName
                    ),
                    null,
                    logEvent.event_type,
                    logEvent.event_name
                )

                CallRecordStore.InstanceHolder.instance.logChannelAction("client-user-call-response", channelName)
                // The same VideoCall object is set on the presenter and on VideoCallManager before
                // event 9 is dispatched with it.
                owner.call = videoCall
                VideoCallManager.SingletonHolder.instance.videoCall = videoCall
                VideoCallManager.SingletonHolder.instance.stateMachine.dispatchEvent(9, videoCall)
                // Returning here keeps the server-error logging and the null-channel trace below
                // from running for a success.
                return
            }

            LogServer.instance.logByType(
                EventType.LiveCallEvent,
                LiveCallEventLog(channelName, "call_resp","server error",response.code.toString())
            )
            CallRecordStore.InstanceHolder.instance.logChannelAction("client-user-error-call-fail", "")

            // Every nonzero code stops the pending call timeout first; the branch below then
            // decides whether the call ends now, later, or through phoneNotAroundTask.
            owner.handler.removeCallbacks(owner.callTimeoutTask)
            when (response.code) {
                // For this code the remote side is marked as accepted and phoneNotAroundTask is
                // restarted: removing it first leaves only one pending copy, which runs 8000 ms
                // later.
                20010016 -> {
                    owner.remoteAccepted = (true)
                    owner.handler.removeCallbacks(owner.phoneNotAroundTask)
                    owner.handler.postDelayed(
                        owner.phoneNotAroundTask,
                        8000L
                    )
                }
                // Schedules hangupTask 3 × 1000 = 3000 ms later instead of hanging up at once; no
                // toast is shown on this path.
                20010024 -> {
                    owner.handler.postDelayed(owner.hangupTask, 3 * 1000L)
                }
                else -> {
                    // Any other code shows the server message when there is one and ends the call
                    // through hangupOnCreateChannel; code 20010009 also opens RechargePopup.
                    if (response.msg != null) {
                        ToastHelper.show(response.msg)
                    }
                    owner.hangupOnCreateChannel()
                    if (response.code == 20010009) {
                        // The popup opens on VideoCallManager's homeActivity when that is set,
                        // otherwise on the presenter's activity, and gets the callee as
                        // "OppositeUserId:" followed by toUserId.
                        RechargePopup.launch(
                            VideoCallManager.SingletonHolder.instance.homeActivity ?: owner.activity,
                            false,
                            "match_result_call",
                            "OppositeUserId:" + owner.toUserId,
                            "auto_not_enough_call",
                            false
                        )
                    }
                }
            }
            val logEvent = LiveLogEvent2.CallStart
            // The failure trace carries the server's code and msg with a null channel, and it is
            // sent only after the branch above has already changed timers or hung up.
            LiveLogServer.instance.logDetailed(
                logEvent.log_type,
                logEvent.subtype,
                "event",
                false,
                CallTraceLog(
                    response.code,
                    response.msg,
                    if ((AccountManager.getAccountInfo() == null) || AccountManager.getAccountInfo().getUserInfo() == null) "" else AccountManager.getAccountInfo().getUserInfo()!!.userId,
                    owner.toUserId,
                    null
                ),
                null,
                logEvent.event_type,
                logEvent.event_name
            )
            return
        }
        // Reached only when resp is null or casts to null: it logs, hangs up, cancels the timeout,
        // notifies CallNotifier and sends a trace with code -101 and "data is null".
        LogServer.instance.logByType(
            EventType.LiveCallEvent,
            LiveCallEventLog("","call_resp", "resp no data", "")
        )
        CallRecordStore.InstanceHolder.instance.logChannelAction("client-user-error-call-fail", "")
        VideoCallManager.SingletonHolder.instance.hangUpVideoCall(null, "callUser onResponse")
        owner.handler.removeCallbacks(owner.callTimeoutTask)
        CallNotifier.instance.track(owner.activity, false, false)
        val logEvent = LiveLogEvent2.CallStart
        LiveLogServer.instance.logDetailed(
            logEvent.log_type,
            logEvent.subtype,
            "event",
            false,
            CallTraceLog(-101, "data is null", if ((AccountManager.getAccountInfo() == null) || AccountManager.getAccountInfo().getUserInfo() == null) "" else AccountManager.getAccountInfo().getUserInfo()!!.userId, owner.toUserId, null),
            null,
            logEvent.event_type,
            logEvent.event_name
        )
    }
}
