/*
 * Runs the call screen. onCreate builds an OnCallState holding an OnCallViewImpl and an
 * OnCallPresenter that reference each other, and shows the view. Each lifecycle callback reads the
 * presenter from that shared holder and logs a LiveCallEvent tagged with the channel name, or with
 * an empty name. onStart and onStop together decide stayedLong. finish marks the presenter
 * finished and stops sound and vibration, while onDestroy hangs up only if finish has not already
 * run.
 */
package com.pelrito.meet.biz.liv.oncall.mvp;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelrito.meet.base.BaseActivity;
import com.pelrito.meet.utils.logger.LiveCallEventLog;
import com.pelrito.meet.utils.logger.LogServer;

import app.analytics.EventType;
import app.welroro.OnCallState;
import app.common.SoundPlayer;
import app.oncall.CallRingPlayer;
import app.oncall.OnCallPresenter;
import app.oncall.OnCallViewImpl;
import page.BlockedPage;

@Route(path = "/live/oncallview")
public class OnCallActivity extends BaseActivity implements BlockedPage {
    /**
     * Assigned in onCreate. The other callbacks read it without a null check, so they depend on
     * onCreate having run first.
     */
    public OnCallState holder;

    /**
     * Sets finished before onDestroy runs, which makes onDestroy skip hangUp(false). It also stops
     * the shared SoundPlayer and cancels vibration using the presenter's context.
     */
    @Override
    public final void finish() {
        super.finish();
        OnCallState onCallState = this.holder;
        OnCallPresenter onCallPresenter = onCallState.floatPresenter;
        if (onCallPresenter != null) {
            onCallPresenter.finished = true;
            SoundPlayer.InstanceHolder.INSTANCE.stop();
            Context context = onCallPresenter.activity;
            // Any exception here is printed and swallowed so finishing continues, including a
            // NullPointerException when the vibrator service is missing.
            try {
                Object systemService = context.getSystemService("vibrator");
                ((Vibrator) systemService).cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    /**
     * Does not call super, so pressing back neither closes nor changes this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        OnCallState onCallState = new OnCallState();
        this.holder = onCallState;
        onCallState.activity = this;
        statusbar.StatusBarUtil.setTransparentStatusBar(this);
        // Presenter and view reference each other, so setPresenter must follow both constructions,
        // and setContentView comes last.
        if (onCallState.floatPresenter == null) {
            final OnCallViewImpl callPresenter = onCallState.callPresenter = new OnCallViewImpl(onCallState.activity);
            OnCallPresenter floatPresenter = onCallState.floatPresenter = new OnCallPresenter(onCallState.activity, callPresenter);
            onCallState.callPresenter.setPresenter(floatPresenter);
            onCallState.activity.setContentView(onCallState.callPresenter);
        }
        // This static flag is set here and cleared in onDestroy, so this screen keeps it true from
        // creation to destruction.
        CallRingPlayer.InstanceHolder.PendantAnalytics.enabled = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        OnCallState onCallState = this.holder;
        OnCallPresenter onCallPresenter = onCallState.floatPresenter;
        if (onCallPresenter != null) {
            if (!onCallPresenter.finished) {
                onCallPresenter.hangUp(false);
            }
            // Removes the presenter's pending timeout task so it cannot fire after the screen is
            // gone.
            onCallPresenter.handler.removeCallbacks(onCallPresenter.timeoutTask);
            String log = onCallPresenter.getChannelNameOrEmpty();
            LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog(log, "oncall", "exit", onCallPresenter.trackState));
            String channelName = onCallPresenter.getChannelNameOrEmpty();
            LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog(channelName, "oncall_exit_state", String.valueOf(onCallPresenter.callState), String.valueOf(onCallPresenter.stayedLong)));
        }
        CallRingPlayer.InstanceHolder.PendantAnalytics.enabled = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        OnCallPresenter onCallPresenter = this.holder.floatPresenter;
        if (onCallPresenter != null) {
            String log = onCallPresenter.getChannelNameOrEmpty();
            LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog(log, "oncall", "act_pause", ""));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        OnCallPresenter onCallPresenter = this.holder.floatPresenter;
        if (onCallPresenter != null) {
            String log = onCallPresenter.getChannelNameOrEmpty();
            LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog(log, "oncall", "act_resume", ""));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        OnCallPresenter onCallPresenter = this.holder.floatPresenter;
        if (onCallPresenter != null) {
            onCallPresenter.hasStarted = true;
            onCallPresenter.startTime = System.currentTimeMillis();
            String log = onCallPresenter.getChannelNameOrEmpty();
            LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog(log, "oncall", "act_start", ""));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        OnCallPresenter onCallPresenter = this.holder.floatPresenter;
        if (onCallPresenter != null) {
            long currentTimeMillis = System.currentTimeMillis() - onCallPresenter.startTime;
            // stayedLong is set only when the screen started, the call is not finished and more
            // than 1000 ms have passed. For example, start 10,000 and stop 11,500 gives 1,500, so
            // it becomes true; exactly 1,000 does not. Nothing here resets it to false.
            if (onCallPresenter.hasStarted && !onCallPresenter.finished && currentTimeMillis > 1000) {
                onCallPresenter.stayedLong = true;
            }
            String log = onCallPresenter.getChannelNameOrEmpty();
            LogServer.instance.logByType(EventType.LiveCallEvent, new LiveCallEventLog(log, "oncall", "act_stop", ""));
        }
    }
}
