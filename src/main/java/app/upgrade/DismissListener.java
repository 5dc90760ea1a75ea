/*
 * Tells the ApkUpgrader's callback when the dialog is dismissed.
 */
package app.upgrade;

import android.content.DialogInterface;

/**
 * 弹窗关闭时回调
 */

public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The callback is read from the upgrader at dismiss time, so a callback set after
        // construction is still used. A null callback means nothing is notified.
        UpgradeCallbacks.Callback callback = this.upgrader.callback;
        if (callback != null) {
            callback.onDismissed();
        }
    }

    public final ApkUpgrader upgrader;
    public DismissListener(ApkUpgrader upgrader) {
        this.upgrader = upgrader;
    }
}
