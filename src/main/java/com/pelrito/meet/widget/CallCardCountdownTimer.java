/*
 * Counts down from the given length in one-second ticks, showing the floating card with the
 * remaining seconds once 20 or fewer are left, then hiding it and passing true to the callback, if
 * one was given, when time runs out.
 */
package com.pelrito.meet.widget;

import android.os.CountDownTimer;
import android.view.View;
import android.webkit.ValueCallback;

import app.videochat.ScriptResultCallback;

public final class CallCardCountdownTimer extends CountDownTimer {
    public final CallCardFloatingView view;
    public final ValueCallback callback;

    public CallCardCountdownTimer(CallCardFloatingView view, long day, ScriptResultCallback callback) {
        // The first argument is the total countdown in milliseconds; ticks fire every 1000 ms.
        super(day, 1000);
        this.view = view;
        this.callback = callback;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, e.g. 20999 ms left shows 20.
        long second = millisUntilFinished / 1000;
        if (second <= 20) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            view.secondText.setText(String.valueOf(second));
        }
    }

    @Override
    public void onFinish() {
        view.setVisibility(View.GONE);
        if (callback != null) {
        callback.onReceiveValue(true);
        }
    }
}
