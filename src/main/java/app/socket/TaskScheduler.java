package app.socket;

import java.util.Timer;

/**
 * Process-wide holder for the socket timers and the monitor.
 */
public final class TaskScheduler {
    public Timer pollTimer;
    public Timer timer;
    public SocketMonitor tasks = new SocketMonitor();

    /** How often ReconnectTask checks the long connection, and RefreshTask keeps the session. */
    static final long RECONNECT_PERIOD_MS = 10_000L;
    static final long REFRESH_PERIOD_MS = 60_000L;

    /**
     * Starts both timers once: ReconnectTask on timer, RefreshTask on pollTimer (both skip their
     * work while no valid account is signed in). Later calls find them running and do nothing.
     */
    public synchronized void start() {
        if (timer == null) {
            timer = new Timer("socket-reconnect", true);
            timer.schedule(new ReconnectTask(this), RECONNECT_PERIOD_MS, RECONNECT_PERIOD_MS);
        }
        if (pollTimer == null) {
            pollTimer = new Timer("session-refresh", true);
            pollTimer.schedule(new RefreshTask(), REFRESH_PERIOD_MS, REFRESH_PERIOD_MS);
        }
    }

    public static final class InstanceHolder {
        public static TaskScheduler instance = new TaskScheduler();
    }
}
