/*
 * Process-wide static state for countdowns, held in three static fields: a list of countdown
 * items, a LiveData carrying a remaining time, and the currently active LiveCountdownTimer.
 */
package app.live.recharge;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class CountdownRegistry {

    public interface CountdownItem {
        boolean isCountdownEnable();
        void onCountdown(long millisUntilFinished);
        String getUniqueId();
        long getLessTime();
    }

    @NotNull
    public static final ArrayList<CountdownItem> countdownItems = new ArrayList<>();

    @NotNull
    public static final androidx.lifecycle.MutableLiveData<Long> lessTimeLiveData = new androidx.lifecycle.MutableLiveData<>();

    public static LiveCountdownTimer activeTicker;
}
