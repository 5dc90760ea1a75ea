// Stand-in for RongCloud IMKit's io.rong.imkit.widget.DebouncedOnClickListener (SDK not served): a
// click listener that drops clicks coming within 500 ms of the last one it passed on.
package io.rong.imkit.widget;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedOnClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 500L;
    private long lastClick = -INTERVAL_MS;

    public abstract void onDebouncedClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= INTERVAL_MS) {
            lastClick = now;
            onDebouncedClick(view);
        }
    }
}
