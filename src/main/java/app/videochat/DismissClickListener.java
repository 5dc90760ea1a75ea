/*
 * A dialog button handler whose only effect is to dismiss the given action dialog.
 */
package app.videochat;

import android.view.View;

import app.dialog.ActionDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final ActionDialog dialog;

    public DismissClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
