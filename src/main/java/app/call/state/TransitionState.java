/*
 * Short-lived proxy state used between a pickup and the chat. start records the manager, a timeout
 * target, a forward target and the start time. Within five seconds of that, each event is passed
 * straight to the forward target; after that, the manager is switched to the timeout target and
 * the event is dispatched again. finish switches to the forward target only when given that same
 * state object, then clears all three references.
 */
package app.call.state;

import app.common.LogBuffer;

import java.util.Objects;

// 过渡状态
public final class TransitionState implements CallState {
    public CallState transitionState;
    public CallState timeoutState;
    public VideoChatStateManager stateManager;
    public long startTime;

    public void onEnter() {

    }

    //事件代理
    public void handleEvent(VideoChatStateManager manager, int eventType, Object data) {
        LogBuffer.InstanceHolder.instance.i("log2", "TransitionState处理事件：" + eventType);
        // Math.abs makes a clock moved backwards count as elapsed time too; a start of 1000 and a
        // now of 7000 give 6000, which is past the 5000 ms limit.
        if (Math.abs(System.currentTimeMillis() - this.startTime) > 5000) {
            if (this.stateManager != null && this.timeoutState != null) {
                this.stateManager.switchState(this.timeoutState);
            }

            //再次分发当前请求到转移状态
            this.stateManager.dispatchEvent(eventType, data);
        } else {
            if (this.transitionState != null) {
                this.transitionState.handleEvent(manager, eventType, data);
            }
        }
    }

    public void onExit() {

    }

    public void start(VideoChatStateManager manager, CallState timeoutNextState, CallState transitionNextState) {
        this.stateManager = manager;
        this.timeoutState = timeoutNextState;
        this.transitionState = transitionNextState;
        this.startTime = System.currentTimeMillis();

        Objects.toString(timeoutNextState);
        Objects.toString(transitionNextState);
    }

    public void finish(CallState nextState) {
        // Comparing by reference makes a finish with any other state a no-op, leaving the
        // transition armed.
        if (this.stateManager != null && nextState == this.transitionState) {
            //转移到指定的下个状态
            this.stateManager.switchState(this.transitionState);

            //清空状态机
            Objects.toString(this.transitionState);

            this.transitionState = null;
            this.timeoutState = null;
            this.stateManager = null;
        }
    }

    public static final class InstanceHolder {
        public static TransitionState instance = new TransitionState();
    }
}
