/*
 * A timer task that counts the layout's remaining seconds down by one on each run. While the value
 * stays at zero or above, it posts the formatted left_time_tip text to the title. Once the value
 * drops below zero, it posts hideCountdown and cancels the timer. View changes go through
 * owner.post because a TimerTask runs on the timer's own thread, not the UI thread.
 */
package app.videochat;

import java.util.TimerTask;

import strings.StringResources;

public final class CountdownTask extends TimerTask {
    public final VideoChatLayout owner;

    public CountdownTask(VideoChatLayout fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        // Decrements before the check. Starting at 1, the first run shows 0 and the next run
        // reaches -1 and hides the countdown.
        owner.lastUpdateTime = owner.lastUpdateTime - 1;
        if (owner.lastUpdateTime >= 0) {
            // The formatted text is captured as a final local, so the posted runnable shows the
            // value from this tick.
            final String text = String.format(StringResources.getString("left_time_tip"), String.valueOf(owner.lastUpdateTime));
            owner.post(new Runnable() {
                @Override
                public final void run() {
                    owner.titleText.setText(text);
                }
            });
        } else {
            owner.post(new Runnable() {
                @Override
                public final void run() {
                    owner.hideCountdown();
                }
            });
            // Cancelling from inside the task makes this its last run.
            owner.countdownTimer.cancel();
        }
    }
}
