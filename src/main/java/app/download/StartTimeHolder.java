/*
 * Records milliseconds since boot, sleep included, when an instance is created.
 */
package app.download;

import android.os.SystemClock;

public final class StartTimeHolder {
    public static StartTimeHolder instance;
    public long startTime = SystemClock.elapsedRealtime();
}
