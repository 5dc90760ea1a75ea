/*
 * Handles events while an outgoing call is ringing: incoming calls, pickups, local and remote
 * hangups, call-tag updates and dev messages, all dispatched by VideoChatStateManager. A pickup
 * for the current session is not acted on inline; it is stored in a PickupTask and posted to the
 * main-looper handler. When that task runs, it opens the video page and moves the manager into
 * TransitionState, aimed at ChattingState with IdleCallState as the timeout target. Hangups from
 * either side close the calling screen and return to IdleCallState, and leaving the state cancels
 * any pickup task still queued.
 */
package app.call.state;

import com.pelrito.meet.biz.liv.model.OppositeUser;

import android.os.Handler;
import android.os.Looper;


import app.common.AppContextHolder;
import com.pelrito.meet.biz.liv.model.DevMessage;
import com.pelrito.meet.biz.liv.model.VideoCall;
import com.pelrito.meet.utils.logger.LiveCallEventLog;
import com.pelrito.meet.utils.logger.LogServer;

import app.analytics.EventType;
import app.call.event.VideoCallManager;
import app.common.LogBuffer;

import callrecord.CallNotifier;

import app.calllog.CallRecordStore;

public final class CallingState implements CallState {
    /**
     * Bound to the main looper, so the posted PickupTask runs on the UI thread.
     */
    public Handler handler;
    /**
     * One reusable task whose fields are overwritten on each matching pickup, so only the latest
     * pickup's call and manager are used when it runs.
     */
    public PickupTask pickupTask;

    public CallingState() {
        this.pickupTask = new PickupTask();
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Clears the dev message list shared on VideoCallManager each time a ringing call starts.
     */
    public final void onEnter() {
        VideoCallManager mgr1 = VideoCallManager.SingletonHolder.instance;
        mgr1.devMessages.clear();
    }

    public final void handleEvent(VideoChatStateManager stateManager, int eventType, Object data) {
        LogBuffer.InstanceHolder.instance.i("log2", "CallingState处理事件中：" + eventType);
        switch (eventType) {
            // Event 1 shows the incoming-call notifier for the opposite user only when the payload
            // is a VideoCall; other payloads are ignored.
            case 1:
                if (data instanceof VideoCall) {
                    // 转发给应用层，收到电话
                    VideoCall vc = (VideoCall) data;
                    String sessionId = OppositeUser.of(vc);
                    CallNotifier.show(VideoCallManager.SingletonHolder.instance.homeActivity, sessionId);
                }
                break;
            case 3: {
                CallRecordStore.InstanceHolder.instance.logAction("client-user-on-pickup");
                VideoCall vc = (VideoCall) data;
                VideoCallManager mgr = VideoCallManager.SingletonHolder.instance;

                // Only a pickup for the session the manager tracks is honoured; any other is just
                // logged with marker s1.
                if (mgr.isSameSession(vc)) {
                    // Removing a pending run before refilling the task means two quick pickups
                    // cause one run, not two.
                    this.handler.removeCallbacks(this.pickupTask);
                    this.pickupTask.stateManager = stateManager;
                    this.pickupTask.call = vc;

                    mgr.callTag = OppositeUser.of(vc);

                    CallNotifier.instance.channelName = vc.getChannelName();

                    boolean isVideoPlayer = "player".equals(vc.getVideoPlayMode());
                    // Posting hands the page opening and state switch to the main thread through
                    // the handler.
                    this.handler.post(this.pickupTask);

                    if (WelroRoController.INSTANCE.isShowing()) {
                        WelroRoController.INSTANCE.cancelPendingTasks();
                        WelroRoController.INSTANCE.getEventRelay().accept(new WelroRoController.WelroRoEvent(3, null));
                        WelroRoController.INSTANCE.setCallInProgress(false);
                    }
                } else {
                    String callTag = vc != null ? vc.getChannelName() : "";
                    LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog(
                            callTag, "ignore_on_pickup", "s1", ""));
                }
                break;
            }
            // Event 4 is the local hangup: a hang-up with code 1 is sent only when a call payload
            // exists, but the calling screen is closed and the state returns to idle in every
            // case.
            case 4: {
                VideoCall vc = (VideoCall) data;
                if (vc != null) {
                    VideoCallManager.SingletonHolder.instance.hangUp(1,
                            vc.getChannelName(), "calling_hangup",
                            OppositeUser.of(vc));
                }
                VideoCallManager.SingletonHolder.instance.closeCallingActivity(false);
                stateManager.switchState(IdleCallState.InstanceHolder.instance);
                break;
            }
            case 5: {// 接通前对方点了挂断。
                // This tracking call and the action log run before the session check, so they
                // happen even for a hangup from another session.
                CallNotifier.instance.track(AppContextHolder.context, false, false);
                CallRecordStore.InstanceHolder.instance.logAction("client-user-on-hangup");
                VideoCall vc = (VideoCall) data;

                VideoCallManager mgr = VideoCallManager.SingletonHolder.instance;
                // A null payload counts as a match, so a remote hangup without a call still ends
                // the ringing; a call for another session is ignored silently.
                if (vc == null || mgr.isSameSession(vc)) {
                    String callTag = vc != null ? vc.getChannelName() : "";
                    LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog(
                            callTag, "hang", "calling", "on hangup"));

                    mgr.closeCallingActivity(false);
                    stateManager.switchState(IdleCallState.InstanceHolder.instance);

                    if (WelroRoController.INSTANCE.isShowing()) {
                        WelroRoController.INSTANCE.resetCallState();
                    }
                }
                break;
            }
            case 9: // 收到fromuser的callTag set
                VideoCall cc = (VideoCall) data;
                VideoCallManager mgr1 = VideoCallManager.SingletonHolder.instance;
                mgr1.callTag = OppositeUser.of(cc);
                break;
            // Event 10 stores a dev message on the manager, handled the same way in ChattingState.
            case 10:
                DevMessage msg2 = (DevMessage) data;
                VideoCallManager mgr2 = VideoCallManager.SingletonHolder.instance;
                mgr2.addDevMessage(msg2);
                break;
        }
    }

    /**
     * Cancelling the queued pickup here keeps a pickup posted just before a hangup or other switch
     * from opening the video page.
     */
    public final void onExit() {
        this.handler.removeCallbacks(this.pickupTask);
    }

    /**
     * Eagerly created shared instance that other states pass to switchState.
     */
    public static final class InstanceHolder {
        public static CallingState instance = new CallingState();
    }

    /**
     * Runs on the main looper after a matching pickup, using the call and manager stored by
     * handleEvent.
     */
    public final class PickupTask implements Runnable {
        public VideoCall call;
        public VideoChatStateManager stateManager;

        @Override
        public final void run() {
            String channelName = this.call == null ? "" : this.call.getChannelName();

            // The session id is checked again at run time because clientSessionId can change
            // between posting and running, for example when ChattingState replaces it; a mismatch
            // only logs marker s2.
            if (this.call.getClientSessionId() != null && this.call.getClientSessionId()
                    .equals(VideoCallManager.SingletonHolder.instance.clientSessionId)) {
                int callSource = VideoCallManager.SingletonHolder.instance.callSource;
                LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog(
                        channelName, "on_pickup", "" + callSource, ""
                ));

                VideoCallManager mgr1 = VideoCallManager.SingletonHolder.instance;
                // The accepted call becomes the manager's current call, which ChattingState later
                // reads for channel checks and hangups.
                mgr1.videoCall = this.call;
                mgr1.showConnecting("主动呼叫", true);
                VideoCallManager.SingletonHolder.instance.openVideoPage(this.call, "主动呼叫");

                // TransitionState is armed with Idle as the timeout target and Chatting as the
                // next state before switching, so events in the next five seconds go to
                // ChattingState.
                TransitionState trs = TransitionState.InstanceHolder.instance;
                trs.start(this.stateManager, IdleCallState.InstanceHolder.instance,
                        ChattingState.InstanceHolder.instance);
                this.stateManager.switchState(trs);
            } else {
                LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog(
                        channelName, "ignore_on_pickup", "s2", ""
                ));
                String currentId = VideoCallManager.SingletonHolder.instance.clientSessionId;
                LogBuffer.InstanceHolder.instance.i("log2",
                        "videoCall session id do not match!:" + this.call + " cur:" + currentId);
            }

        }
    }
}
