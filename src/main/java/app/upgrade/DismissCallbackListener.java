/*
 * Passes a dialog's dismissal on to the upgrade callback supplied at construction.
 */
package app.upgrade;

import android.content.DialogInterface;

import app.induce2.CallbackAdapter;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        UpgradeCallbacks.Callback callback = this.callback;
        // A null callback makes the dismissal a no-op, so a listener may be built without one.
        if (callback != null) {
            callback.onDismissed();
        }
    }

    public final UpgradeCallbacks.Callback callback;

    public DismissCallbackListener(CallbackAdapter callback) {
        this.callback = callback;
    }
}
