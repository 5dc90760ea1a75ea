/*
 * Reacts to call events while a fast-match session is active, switching on the integer event type
 * passed in by VideoChatStateManager. Hang-up and pick-up events (5 and 3) are dropped when
 * VideoCallManager reports that the call belongs to another session. Otherwise they drive the
 * FastMatchView hosted by the fast-matching activity. Event 4 ends the call and returns the
 * manager to IdleCallState, event 1 shows an incoming-call notice, and any other type is only
 * logged. Enter and exit do nothing, and one shared handler is reached through InstanceHolder.
 */
package app.call.state

import com.pelrito.meet.biz.liv.model.OppositeUser

import com.pelrito.meet.biz.liv.model.VideoCall
import com.pelrito.meet.utils.logger.LiveCallEventLog
import com.pelrito.meet.utils.logger.LogServer

import app.call.event.VideoCallManager

import app.analytics.EventType

import app.fastmatch2.FastMatchView

import callrecord.CallNotifier
import app.calllog.CallRecordStore

import app.common.LogBuffer.Logger2


import app.common.AppContextHolder
/**
 * 快速配对状态
 */
class FastMatchStateHandler : CallState {

    override fun onEnter() {
    }

    override fun onExit() {
    }

    override fun handleEvent(context: VideoChatStateManager, eventType: Int, data: Any?) {
        Logger2.instance.log("log2", "FastMatchState处理事件中：$eventType")

        when (eventType) {
            5 -> {
                CallRecordStore.InstanceHolder.instance.logAction("client-user-on-hangup")
                var callId = ""
                // Only a VideoCall payload is checked against the current session; any other
                // payload skips the check and is logged with an empty call id.
                if (data is VideoCall) {
                    callId = data.channelName ?: ""
                    if (!VideoCallManager.SingletonHolder.instance.isSameSession(data)) {
                        // ignore
                        return
                    }
                }
                LogServer.instance.logByType(
                    EventType.LiveCallEvent,
                    LiveCallEventLog(callId, "hang", "flash_chat", "on hangup")
                )
                // The view is paused before closeFastMatching runs; if no fast-matching activity
                // is set, only the close happens.
                VideoCallManager.SingletonHolder.instance.fastMatchingActivity?.let {
                    (it.components!!.a  as FastMatchView).onPause()
                }
                VideoCallManager.SingletonHolder.instance.closeFastMatching()
            }
            4 -> {
                // A null or non-VideoCall payload skips hangUp, yet matching is still closed and
                // the state still switches to idle.
                data?.let {
                    if (it is VideoCall) {
                        VideoCallManager.SingletonHolder.instance.hangUp(
                            1,
                            it.channelName ?: "",
                            "flashchat_hangup",
                            OppositeUser.of(it) ?: ""
                        )
                    }
                }
                VideoCallManager.SingletonHolder.instance.closeFastMatching()
                context.switchState(IdleCallState.InstanceHolder.instance)
            }
            1 -> {
                data?.let {
                    if (it is VideoCall) {
                        val callId = OppositeUser.of(it)
                        CallNotifier.show(VideoCallManager.SingletonHolder.instance.homeActivity, callId)
                    }
                }
            }
            3 -> {
                CallRecordStore.InstanceHolder.instance.logAction("client-user-on-pickup")
                // The as? cast yields null for a non-VideoCall payload, and that null is what
                // isSameSession receives.
                var call = data as? VideoCall
                if (!VideoCallManager.SingletonHolder.instance.isSameSession(call)) {
                    // ignore
                    LogServer.instance.logByType(
                        EventType.LiveCallEvent,
                        LiveCallEventLog(
                            call?.channelName ?: "",
                            "ignore_on_pickup",
                            "s5",
                            ""
                        )
                    )
                    return
                }
                VideoCallManager.SingletonHolder.instance.fastMatchingActivity?.let {
                    (it.components!!.a  as FastMatchView).onResult(data)
                }
            }
        }

    }

    object InstanceHolder {
        @JvmField
        var instance = FastMatchStateHandler()
    }

}
