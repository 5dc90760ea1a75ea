/*
 * One shared instance is reached through EventRecorderHolder.INSTANCE, and Listener and
 * EventCallback are empty marker types. Removal takes lock. listeners is public and not final,
 * which is why removeListener checks it for null.
 */
package events;

import java.util.LinkedList;

/**
 * The registry the store and recharge screens join while open and leave when destroyed.
 */
public final class EventRecorder {
    public final Object lock = new Object();

    public LinkedList<Listener> listeners = new LinkedList<>();

    public interface Listener {
    }

    public interface EventCallback {
    }

    public static final class EventRecorderHolder {
        public static final EventRecorder INSTANCE = new EventRecorder();
    }

    public void removeListener(Object listener) {
        synchronized (lock) {
            if (listeners != null) {
                // LinkedList.remove drops only the first entry equal to the argument; an unknown
                // listener changes nothing.
                listeners.remove(listener);
            }
        }
    }
}
