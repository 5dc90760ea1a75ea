/*
 * An Android countdown timer that fires once per second until the given time runs out, and passes
 * each tick and the finish to optional listeners.
 */
package app.callback;

import android.os.CountDownTimer;

public final class CountdownTimer extends CountDownTimer {

    public OnFinishListener onFinishListener;
    public OnTickListener onTickListener;

    public CountdownTimer(long millisInFuture) {
        // The tick interval is fixed at 1000 ms, and millisInFuture sets only the total length.
        super(millisInFuture, 1000L);
    }

    @Override
    public void onFinish() {
        // Either listener may be left null, and that event is then dropped.
        if (onFinishListener != null) {
            onFinishListener.onFinish2();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (onTickListener != null) {
            onTickListener.onTick2(millisUntilFinished);
        }
    }

    public interface OnFinishListener {
        void onFinish2();
    }

    public interface OnTickListener {
        void onTick2(long millis);
    }
}
