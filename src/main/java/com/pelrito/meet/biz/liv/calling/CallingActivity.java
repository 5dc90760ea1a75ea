/*
 * Runs the waiting screen for an outgoing call. onCreate builds a CallingComponents that holds the
 * activity, a CallingView and a CallingPresenter, links the view and presenter both ways, and
 * makes the view the content. Both finish and finishCall report the outcome to the presenter.
 * onDestroy cancels the presenter's pending handler tasks, hangs up if the callee never answered,
 * logs the exit and stops the sound. Back press is ignored, so the screen can only close through
 * these finish paths.
 */
package com.pelrito.meet.biz.liv.calling;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelrito.meet.base.BaseActivity;
import com.pelrito.meet.utils.logger.LiveCallEventLog;
import com.pelrito.meet.utils.logger.LogServer;

import app.call.state.TransitionState;
import app.call.state.CallingState;

import app.calling.CallingView;
import app.calling.CallingPresenter;
import app.calling.CallingComponents;

import page.BlockedPage;

import app.analytics.EventType;

import app.common.SoundPlayer;

import statusbar.StatusBarUtil;

@Route(path = "/live/callview")
public class CallingActivity extends BaseActivity implements BlockedPage {
    /**
     * Assigned in onCreate. The other methods read controller.presenter without a null check on
     * controller, so they rely on onCreate having run.
     */
    public CallingComponents controller;

    @NonNull
    @Override
    public final String getPageName() {
        return "video_call_wait_stay";
    }

    // Back press is ignored on this screen
    @Override
    public final void onBackPressed() {
    }

    public final void finishCall(boolean connected) {
        // Calls super.finish() instead of this.finish(), so the presenter hears onCallConnected
        // once with the given flag rather than also getting false from the override below.
        super.finish();
        CallingPresenter callingPresenter = controller.presenter;
        if(callingPresenter != null) {
            callingPresenter.onCallConnected(connected);
        }
    }

    @Override
    public final void finish() {
        // Any close that does not go through finishCall is reported to the presenter as not
        // connected.
        super.finish();
        CallingPresenter callingPresenter = controller.presenter;
        if(callingPresenter != null) {
            callingPresenter.onCallConnected(false);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        TransitionState.InstanceHolder.instance.finish(CallingState.InstanceHolder.instance);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new CallingComponents();
        controller.activity = this;
        // Logged before any presenter or call exists, so the channel field is empty.
        LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog("", "call", "", ""));
        StatusBarUtil.Companion.setTransparentStatusBar(this.controller.activity);
        if(this.controller.presenter == null) {
            controller.view = new CallingView(this.controller.activity);
            // The view is built first because the presenter's constructor takes it; the view then
            // gets the presenter back.
            controller.presenter = new CallingPresenter(this.controller.activity, this.controller.view);
            controller.view.setPresenter(this.controller.presenter);
            this.controller.activity.setContentView(this.controller.view);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CallingPresenter callingPresenter = this.controller.presenter;
        if(callingPresenter != null) {
            // Removing these tasks stops the timeouts from firing on a presenter whose screen is
            // gone. randomCallTask may be unset, hence its null check.
            callingPresenter.handler.removeCallbacks(callingPresenter.channelTimeoutTask);
            callingPresenter.handler.removeCallbacks(callingPresenter.createChannelTimeoutTask);
            if(null != callingPresenter.randomCallTask) {
                callingPresenter.handler.removeCallbacks(callingPresenter.randomCallTask);
            }

            // If the callee never answered, the call is logged as hung up with "exception" and
            // ended locally.
            if(!callingPresenter.calleeAnswered) {
                LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog(null == callingPresenter.call ? "" : callingPresenter.call.getChannelName(), "hang", "calling", "exception"));
                callingPresenter.hangupLocal();
            }

            // The exit event is logged whenever a presenter exists; the channel name is empty when
            // no call was set.
            LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog(null == callingPresenter.call ? "" : callingPresenter.call.getChannelName(), "calling", "exit", ""));
            SoundPlayer.InstanceHolder.instance.stop();
        }

    }
}
