/*
 * A lazily made singleton whose public fields other classes read and write directly. It keeps the
 * float view strongly and its parent frame weakly; detach takes the float out of one activity's
 * frame but keeps the view for the next attach.
 */
package app.magnet;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Holds the one magnet float view of the process and the content frame it is attached to.
 */
public final class FloatWindowHolder {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * holder.
     */
    private static volatile FloatWindowHolder instance;

    public FloatWindowConfig magnetView;
    /** The content frame the float was last put in; held weakly so no activity is kept. */
    public WeakReference<ViewGroup> mRoot;

    public static FloatWindowHolder getInstance() {
        if (instance == null) {
            synchronized (FloatWindowHolder.class) {
                if (instance == null) {
                    instance = new FloatWindowHolder();
                }
            }
        }
        return instance;
    }

    public static FloatWindowHolder get() {
        return getInstance();
    }

    /** The float view, null until MagnetLifecycleCallbacks.attachMagnetView made it. */
    public FloatWindowConfig getFloatView() {
        return magnetView;
    }

    private ViewGroup getRoot() {
        return mRoot == null ? null : mRoot.get();
    }

    /** Takes the float out of the activity's content frame; the view itself is kept. */
    public void detach(Activity activity) {
        ViewGroup content = null;
        if (activity != null) {
            content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
        // The float is removed only when its parent is this very frame, so detaching from an
        // activity that is not showing it leaves it where it is.
        if (magnetView != null && content != null && magnetView.getParent() == content) {
            content.removeView(magnetView);
        }
        // A null activity leaves content null, and then mRoot is cleared only if its frame is
        // already gone or was never set.
        if (getRoot() == content) {
            mRoot = null;
        }
    }
}
