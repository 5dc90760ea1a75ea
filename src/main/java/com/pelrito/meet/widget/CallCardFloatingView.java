/*
 * Owns at most one CallCardCountdownTimer. bind cancels any running timer, hides the card, sets
 * the price text and starts a new timer over the free seconds, passing it this view and the
 * callback. Detaching the view cancels the timer.
 */
package com.pelrito.meet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.videochat.ScriptResultCallback;

/**
 * Floating card of a free call: counts the free seconds down, shows itself for the last 20 of
 * them with the seconds left and the price per minute that follows, and reports to the callback
 * when the free time is over.
 */
public class CallCardFloatingView extends LinearLayout {
    public final TextView secondText;
    public final TextView priceText;
    private CallCardCountdownTimer timer;

    public CallCardFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        secondText = new TextView(context);
        priceText = new TextView(context);
        addView(secondText);
        addView(priceText);
        setVisibility(View.GONE);
    }

    /**
     * Restarts the countdown for freeSeconds; a call without free seconds shows no card.
     */
    public void bind(int freeSeconds, int unitPrice, ScriptResultCallback callback) {
        // A second bind cancels the earlier countdown, so only one timer ever reports.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setVisibility(View.GONE);
        // A negative price shows empty text; 0 and above show the number.
        priceText.setText(unitPrice >= 0 ? String.valueOf(unitPrice) : "");
        // Zero or negative free seconds leave the card hidden with no timer running.
        if (freeSeconds <= 0) {
            return;
        }
        // Converts seconds to milliseconds as a long: 30 gives 30000. The long literal keeps large
        // values from overflowing int.
        timer = new CallCardCountdownTimer(this, freeSeconds * 1000L, callback);
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown so it no longer runs for a card that has left the window.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
