/*
 * State machine that holds the current CallState and routes each numbered event to it. switchState
 * logs the old and new state names, calls onExit on the old state and onEnter on the new one; the
 * constructor starts in IdleCallState. Before delegating, an incoming-call event (type 1) is
 * traced and logged as accepted when idle or as busy in any other state, but it is still passed to
 * the active state.
 */
package app.call.state;

import com.pelrito.meet.biz.liv.model.VideoCall;
import com.pelrito.meet.biz.live.logger.CallTraceLog;
import com.pelrito.meet.biz.live.logger.LiveLogEvent2;
import com.pelrito.meet.biz.live.logger.LiveLogHelper;
import com.pelrito.meet.utils.logger.LiveCallEventLog;
import com.pelrito.meet.utils.logger.LogServer;

import app.analytics.EventType;
import app.common.LogBuffer;

import java.util.Objects;

public final class VideoChatStateManager {
    public CallState state;

    public VideoChatStateManager() {
        switchState(IdleCallState.InstanceHolder.instance);
    }

    public final void switchState(CallState newState) {
        Objects.toString(newState);
        Objects.toString(this.state);
        LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog("",
                "sw_state", stateName(this.state), stateName(newState)));

        // The null checks let the constructor's first switch run when no state exists yet.
        if (this.state != null) {
            this.state.onExit();
        }
        this.state = newState;
        if (this.state != null) {
            this.state.onEnter();
        }
    }

    public final void dispatchEvent(int eventType, Object data) {
        // Dev message events (10) skip this debug log.
        if (eventType != 10) {
            LogBuffer.InstanceHolder.instance.i("log2_VideoChatStateManager",
                    "VideoChatStateManager handleEvent:" + eventType + " curstat:" + this.state);
        }

        if (eventType == 1) { //收到来点
            String fromUserId = "not set";
            String toUserId;
            String channelName;
            // A non-VideoCall payload leaves every id and the channel as placeholder text.
            if (data instanceof VideoCall) {
                VideoCall call = (VideoCall) data;
                channelName = call.getChannelName();
                fromUserId = call.getFromUserId();
                toUserId = call.getToUserId();
            } else {
                channelName = "not set";
                toUserId = "not set";
            }

            LiveLogHelper.logTrace(LiveLogEvent2.CallReceive, new CallTraceLog(0,
                    "receive on call event", fromUserId, toUserId, channelName));

            if (this.state instanceof IdleCallState) {
                LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog(
                        channelName, "oncall", "msg", "ok"));
            } else {
                // The busy case logs a -100 reject trace but does not stop the event; the active
                // state still handles it.
                LiveLogHelper.logTrace(LiveLogEvent2.CallResponse, new CallTraceLog(-100,
                        "reject_user_busy", fromUserId, toUserId, channelName));
                LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog(
                        channelName, "oncall", "msg", "ignore_" + stateName(this.state)));
            }
        }

        this.state.handleEvent(this, eventType, data);
    }

    public static String stateName(CallState s) {
        // The order of the instanceof checks decides the label; null or any unlisted type gives
        // null_state.
        return (s instanceof IdleCallState) ? "idle_state"
                : (s instanceof CallingState) ? "calling_state"
                : (s instanceof OnCallState) ? "on_call_state"
                : (s instanceof ChattingState) ? "chatting_state"
                : (s instanceof TransitionState) ? "tran_state"
                : (s instanceof FastMatchStateHandler) ? "flash_chat_state"
                : "null_state";
    }
}
