package app.socket;

import java.util.Timer;

/**
 * Process-wide holder for the socket timers and the monitor.
 */
public final class TaskScheduler {
    public Timer pollTimer;
    public Timer timer;
    public SocketMonitor tasks = new SocketMonitor();

    public static final class InstanceHolder {
        public static TaskScheduler instance = new TaskScheduler();
    }
}
