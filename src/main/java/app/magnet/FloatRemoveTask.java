/*
 * Tears down the one float kept in FloatWindowHolder and clears the holder's fields; it removes a
 * view, so it has to run on the main thread.
 */
package app.magnet;

import android.view.ViewGroup;

/**
 * Removes the magnet float from where it is and forgets it, so the next attach makes a new one.
 */
public final class FloatRemoveTask implements Runnable {
    private final FloatWindowHolder holder;

    public FloatRemoveTask(FloatWindowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        FloatWindowConfig view = holder.magnetView;
        // With no float there is nothing to do, so running the task twice is harmless.
        if (view == null) return;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // With both fields cleared, getFloatView returns null until a new float is made.
        holder.magnetView = null;
        holder.mRoot = null;
    }
}
