/*
 * Keeps the missed-call count from the "miss_call" preference and pushes each new value to the
 * registered listeners; one shared instance lives in InstanceHolder, and it only hears changes
 * once registered as a preference listener.
 */
package app.callrecord;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;

public final class MissCallObserver implements SharedPreferences.OnSharedPreferenceChangeListener {
    public int missCallCount;
    public Object lock;
    public LinkedList<OnMissCallChangedListener> listeners;

    public interface OnMissCallChangedListener {
        void onChanged(int count);
    }

    public static final class InstanceHolder {
        public static MissCallObserver INSTANCE = new MissCallObserver();
    }

    public final void removeListener(OnMissCallChangedListener listener) {
        if (listener == null) return;
        synchronized(this.lock) {
            Iterator<OnMissCallChangedListener> iterator = this.listeners.iterator();
            while(iterator.hasNext()) {
                OnMissCallChangedListener l = iterator.next();
                // Matches by reference, not equals, and stops at the first match, so a listener
                // added twice needs two calls to remove both.
                if (l != null && l == listener) {
                    // Breaking straight after removing through the list means the iterator is
                    // never advanced after the change, which would throw
                    // ConcurrentModificationException.
                    this.listeners.remove(l);
                    break;
                }
            }

        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        if (TextUtils.equals(key, "miss_call")) {
            // Falls back to 0 when the key is absent; the same value is cached in missCallCount
            // and passed to each non-null listener.
            int count = this.missCallCount = sp.getInt("miss_call", 0);
            LinkedList<OnMissCallChangedListener> listeners = this.listeners;
            if (listeners != null) {
                Iterator<OnMissCallChangedListener> iterator = listeners.iterator();
                while(iterator.hasNext()) {
                    OnMissCallChangedListener it = iterator.next();
                    if (it != null) {
                        it.onChanged(count);
                    }
                }
            }
        }
    }

    public MissCallObserver() {
        super();
        this.listeners = new LinkedList<>();
        this.lock = new Object();
    }
}
