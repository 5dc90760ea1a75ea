/*
 * Click handler that saves the given version under "HAS_SHOW_UPGRADE_DLG" in the "SUGAR_Setting"
 * preferences, then closes the dialog.
 */
package app.upgrade;

import android.view.View;

import app.common.AppContextHolder;
import app.dialog.ActionDialog;
import prefs.Prefs;

/**
 * 曾经已展示
 */

public final class UpgradeRememberListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // This line only dereferences owner: a null owner throws NullPointerException before
        // anything is saved.
        this.owner.getClass();
        Prefs.putString2(AppContextHolder.context, "SUGAR_Setting", "HAS_SHOW_UPGRADE_DLG", this.version);
        this.dialog.dismiss();
    }

    public final UpgradeCallbacks owner;
    public final String version;
    public final ActionDialog dialog;

    public UpgradeRememberListener(UpgradeCallbacks owner, String version, ActionDialog dialog) {
        this.owner = owner;
        this.version = version;
        this.dialog = dialog;
    }
}
