/*
 * Switches the call screens between a connecting state and a normal state. It updates the calling
 * screen, then the on-call screen, then the floating call window. Each is updated only when its
 * chain of objects is present, so a screen that is not open is skipped. Connecting hides the
 * action buttons and shows the connecting icon, and the normal state reverses this. The floating
 * window is updated by posting a VisibilityRunnable to its holder's main handler.
 */
package app.call.event;

import android.view.View;
import android.widget.ImageView;

import app.welroro.WelroRoHolder;
import app.magnet.FloatWindowHolder;
import app.welroro.OnCallState;
import app.welroro.VisibilityRunnable;
import app.calling.CallingComponents;
import app.calling.CallingView;
import app.common.LogBuffer;
import app.oncall.OnCallViewImpl;
import app.call.event.ConnectingIcon;
import com.pelrito.meet.biz.liv.calling.CallingActivity;
import com.pelrito.meet.biz.liv.oncall.mvp.OnCallActivity;

public final class UpdateCallStateTask implements Runnable {
    /**
     * Fields are read when run() executes, so the screens open at that moment are used.
     */
    public final VideoCallManager host;
    public final boolean connecting;

    public UpdateCallStateTask(VideoCallManager host, boolean connecting) {
        this.host = host;
        this.connecting = connecting;
    }

    @Override
    public final void run() {
        VideoCallManager manager = host;
        boolean isConnecting = connecting;
        // A null at any level of the chain skips this screen without an error.
        CallingActivity callingActivity = manager.callingActivity;
        if (callingActivity != null) {
            CallingComponents components = callingActivity.controller;
            if (components != null) {
                CallingView callingView = components.view;
                if (callingView != null) {
                    // Logs the state whether connecting starts or ends.
                    LogBuffer.Holder.instance.i("log2", "显示连接中：" + isConnecting);
                    ImageView nextButton = callingView.nextButton;
                    if (isConnecting) {
                        // INVISIBLE keeps the layout space.
                        nextButton.setVisibility(View.INVISIBLE);
                        ConnectingIcon.show(callingView.connectingView);
                    } else {
                        nextButton.setVisibility(View.VISIBLE);
                        ConnectingIcon.hide(callingView.connectingView);
                    }
                }
            }
        }

        OnCallActivity onCallActivity = manager.onCallActivity;
        if (onCallActivity != null) {
            OnCallState holder = onCallActivity.holder;
            if (holder != null) {
                OnCallViewImpl callView = holder.callPresenter;
                if (callView != null) {
                    if (isConnecting) {
                        // Both buttons are hidden together, and an invisible view takes no taps,
                        // so no call action can be pressed while connecting.
                        callView.hangupButton.setVisibility(View.INVISIBLE);
                        callView.pickupButton.setVisibility(View.INVISIBLE);
                        ConnectingIcon.show(callView.connectingIcon);
                    } else {
                        callView.hangupButton.setVisibility(View.VISIBLE);
                        callView.pickupButton.setVisibility(View.VISIBLE);
                        ConnectingIcon.hide(callView.connectingIcon);
                    }
                }
            }
        }

        WelroRoHolder floatHolder = WelroRoHolder.InstanceHolder.instance;
        // The float update needs either the float view together with its window params, or the
        // state view on its own. It is posted to the float holder's main handler.
        // The float view is laid out once it is in a window.
        android.view.View floatView = FloatWindowHolder.getInstance().getFloatView();
        // && binds tighter than ||, so this tests "float view with layout params" or "state view
        // present".
        if (floatView != null && floatView.getLayoutParams() != null || floatHolder.stateView != null) {
            // Posting defers the float update to a later turn of the main loop, after the screen
            // updates above have run.
            floatHolder.getMainHandler().post(new VisibilityRunnable(floatHolder, isConnecting));
        }
    }
}
