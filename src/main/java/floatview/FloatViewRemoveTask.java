/*
 * A task that takes the singleton's float view out of the stored layer when the view is attached
 * and the layer still exists, then drops the view so later runs do nothing.
 */
package floatview;

import android.view.View;


import androidx.core.view.ViewCompat;

public final class FloatViewRemoveTask implements Runnable {

    public final FloatViewSingleton owner;

    public FloatViewRemoveTask(FloatViewSingleton owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.floatView == null) return;
        if (ViewCompat.isAttachedToWindow(owner.floatView) && owner.getLayer() != null) {
            owner.getLayer().removeView(owner.floatView);
        }
        // Cleared even when nothing was removed, so a detached view or a collected layer still
        // ends with no float view.
        owner.floatView = null;
    }
}
