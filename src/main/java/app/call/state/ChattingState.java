/*
 * Handles events during a connected video chat: remote hangups, chat messages, estimated-time-up
 * notices, low-balance hangups and dev messages, all through the VideoCallManager singleton. A
 * remote hangup for the current session tears down the chat with a reason code, replaces
 * clientSessionId with a fresh random UUID and returns to IdleCallState. Low balance sends its own
 * hang-up with code 2 and also returns to idle. The enter and exit hooks do nothing.
 */
package app.call.state;

import com.pelrito.meet.biz.liv.model.OppositeUser;


import app.common.AppContextHolder;
import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity;
import com.pelrito.meet.biz.liv.model.DevMessage;
import com.pelrito.meet.biz.liv.model.EstimateTimeUp;
import com.pelrito.meet.biz.liv.model.VideoCall;
import com.pelrito.meet.biz.liv.model.VideoChatMessage;

import app.common.LogBuffer;
import app.common.ToastHelper;
import app.call.event.VideoCallManager;
import app.videochat.VideoChatPresenter;
import strings.StringResources;

import callrecord.CallNotifier;

import app.calllog.CallRecordStore;

import java.util.UUID;

public final class ChattingState implements CallState {
    public final void onEnter() {
    }

    public final void handleEvent(VideoChatStateManager stateManager, int eventType, Object data) {
        LogBuffer.InstanceHolder.instance.i("log2", "ChattingState处理事件中：" + eventType);
        // Set only by the remote hangup case; stays null for every other event.
        Integer reason = null;
        switch (eventType) {
            case 1:
                if (data instanceof VideoCall) {
                    // 转发给应用层，收到电话
                    String sessionId = OppositeUser.of((VideoCall) data);
                    CallNotifier.show(VideoCallManager.SingletonHolder.instance.homeActivity, sessionId);
                }
                break;
            // Event 4 only returns to idle; unlike CallingState it sends no hang-up request here.
            case 4:
                stateManager.switchState(IdleCallState.InstanceHolder.instance);
                break;
            case 5: {
                VideoCall vc = (VideoCall) data;
                VideoCallManager mgr = VideoCallManager.SingletonHolder.instance;
                if (vc == null || mgr.isSameSession(vc)) {
                    // Uses the call's own reason when present, else 1; a null payload or a call
                    // with no reason both give 1.
                    reason = (vc != null && vc.getReason() != null)
                            ? vc.getReason() : 1;

                    CallRecordStore.InstanceHolder.instance.logAction("client-user-on-hangup");
                    // 后台通知挂断
                    mgr.destroyVideoChat(reason,
                            "on hangup", "chatting_hangup");
                    // A new random id means a PickupTask still holding the old session id will not
                    // match when it runs.
                    mgr.clientSessionId = UUID.randomUUID().toString();
                    stateManager.switchState(IdleCallState.InstanceHolder.instance);

                    if (WelroRoController.INSTANCE.isShowing()) {
                        WelroRoController.INSTANCE.resetCallState();
                    }
                }
                break;
            }
            case 6: { // 收到聊天消息，
                VideoChatMessage msg = (VideoChatMessage) data;

                VideoCallManager mgr = VideoCallManager.SingletonHolder.instance;
                VideoChatActivity va = mgr.videoChatActivity;
                // The message reaches the presenter only when a chat screen and its presenter both
                // exist; otherwise it is dropped.
                VideoChatPresenter presenter = va != null ? va.mvpDelegate.presenter : null;
                if (presenter != null) {
                    presenter.onReceiveMessage(msg);
                }
                break;
            }
            case 7: {
                VideoCallManager mgr = VideoCallManager.SingletonHolder.instance;
                EstimateTimeUp msg1 = (EstimateTimeUp) data;
                if (msg1 != null) {
                    String channelName = msg1.getChannelName();
                    VideoCall cv = mgr.videoCall;
                    String sessionName = cv != null ? cv.getChannelName() : "";
                    // Acts only when the notice names the current call's channel and carries a
                    // non-null Long estimate in seconds; an estimate of 30 gives a delay of 30 *
                    // 1000 = 30000 ms.
                    boolean byParam = channelName != null &&
                            channelName.equals(sessionName) && msg1.getEstimateTime() instanceof Long;

                    if (byParam) {
                        // Removing the earlier checker first means only the newest estimate
                        // schedules a check.
                        mgr.mainHandler.removeCallbacks(mgr.timeUpChecker);

                        // 预估时间（秒）到后触发检查
                        mgr.timeUpChecker.estimateTimeUp = msg1;
                        long delay = msg1.getEstimateTime() * 1000L;
                        mgr.mainHandler.postDelayed(mgr.timeUpChecker, delay);
                        LogBuffer.InstanceHolder.instance.i("log2_VideoCallManager", "start EstimateTimeUp:" + delay);

                        VideoChatActivity ca = mgr.videoChatActivity;
                        if (ca != null) {
                            long etime = msg1.getEstimateTime();
                            VideoChatPresenter presenter1 = ca.mvpDelegate.presenter;
                            if (presenter1 != null) {
                                // The banner receives the raw seconds value, not the millisecond
                                // delay.
                                presenter1.showCoinBanner(etime);
                            }
                        }
                    }
                }
                break;
            }
            // Event 8 sends a hang-up with code 2 only if a current call exists, then destroys the
            // chat with reason 2 and returns to idle either way.
            case 8: {
                // 用户余额不足，主动发起的挂断，钱不够了
                VideoCallManager mgr1 = VideoCallManager.SingletonHolder.instance;
                VideoCall cv2 = mgr1.videoCall;
                if (cv2 != null) {
                    mgr1.hangUp(2, cv2.getChannelName(), "",
                            OppositeUser.of(cv2));
                }
                ToastHelper.Companion.showText(StringResources.get("not_enough_coin"));
                VideoCallManager.SingletonHolder.instance.destroyVideoChat(2,
                        "coin up", "");
                stateManager.switchState(IdleCallState.InstanceHolder.instance);
                break;
            }
            case 10: {
                DevMessage msg2 = (DevMessage) data;
                VideoCallManager mgr2 = VideoCallManager.SingletonHolder.instance;
                mgr2.addDevMessage(msg2);
                break;
            }
        }
    }

    public final void onExit() {
    }

    /**
     * Eagerly created shared instance that other states pass to switchState.
     */
    public static final class InstanceHolder {
        public static ChattingState instance = new ChattingState();
    }
}
