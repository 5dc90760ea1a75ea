/*
 * Click handler that passes the remote config's "upgrade" JSON object to g0_2.c with the stored
 * context and then dismisses its dialog.
 */
package app.upgrade;

import android.content.Context;
import android.view.View;

import com.android.billingclient.api.g0_2;

import app.config.RemoteConfig;
import app.dialog.ActionDialog;

public final class UpgradePurchaseListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        g0_2.c(this.context, RemoteConfig.Holder.instance.getJsonObject("upgrade"));
        // Dismissal comes only after g0_2.c returns, so the dialog is still showing while that
        // call runs.
        this.dialog.dismiss();
    }

    public final Context context;
    public final ActionDialog dialog;

    public UpgradePurchaseListener(Context context, ActionDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }
}
