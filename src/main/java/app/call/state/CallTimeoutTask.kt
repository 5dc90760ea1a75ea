/*
 * Ends an outgoing call that was never answered. It updates the call notifier with the live
 * activity or null, records and logs the timeout, cancels the controller's pending tasks and hangs
 * up the pending call through VideoCallManager. It then clears callInProgress and emits a
 * controller event with code 4. Every identifier it logs comes from
 * WelroRoController.pendingVideoCall, and IdleCallState schedules WelroRoController.timeoutTask
 * 30000 ms after starting an outgoing call.
 */
package app.call.state

import android.app.Activity
import app.analytics.EventType
import app.call.event.VideoCallManager
import callrecord.CallNotifier
import app.calllog.CallRecordStore
import com.pelrito.meet.biz.live.logger.CallEventLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.CallTraceLog
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.utils.logger.LiveCallEventLog
import com.pelrito.meet.utils.logger.LogServer

class CallTimeoutTask : Runnable {
    override fun run() {
        val activityRef = WelroRoController.liveActivityRef
        // When liveActivityRef is null, the tracker gets a null activity instead of the referenced
        // one.
        CallNotifier.instance.track(if (activityRef != null) activityRef.get() as Activity? else null, false, false)
        // 超时挂断逻辑
        CallRecordStore.InstanceHolder.instance.logAction("client-user-error-call-timeout")
        LogServer.instance.logByType(
            EventType.LiveCallEvent,
            LiveCallEventLog(WelroRoController.pendingVideoCall?.channelName ?: "", "hang", "calling", "time out")
        )
        val fromUserId: String? = WelroRoController.pendingVideoCall?.fromUserId
        val toUserId: String? = WelroRoController.pendingVideoCall?.toUserId
        val liveLogServer = LiveLogServer.instance
        liveLogServer.logEvent(LiveLogEvent.CallTimeout, CallEventLog(fromUserId, toUserId))
        // Pending tasks are cancelled before the hangup request and before callInProgress is
        // cleared.
        WelroRoController.cancelPendingTasks()
        VideoCallManager.SingletonHolder.instance.hangUpVideoCall(
            WelroRoController.pendingVideoCall,
            "CallingViewPresenter doHangup"
        )
        WelroRoController.callInProgress = false
        WelroRoController.eventRelay.accept(
            WelroRoController.WelroRoEvent(4, null)
        )
        val logType = LiveLogEvent2.CallResponse
        // The trace log is built after the hangup, so its ids are whatever pendingVideoCall holds
        // at that point; with no pending call, all three are null.
        val traceLog = CallTraceLog(
            0, "timeout",
            WelroRoController.pendingVideoCall?.fromUserId,
            WelroRoController.pendingVideoCall?.toUserId,
            WelroRoController.pendingVideoCall?.channelName
        )
        liveLogServer.logDetail(
            logType.log_type, logType.subtype, "event", false, traceLog, null,
            logType.event_type, logType.event_name
        )
    }
}
