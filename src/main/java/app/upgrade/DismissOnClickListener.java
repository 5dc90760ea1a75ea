/*
 * Click handler that dismisses the ActionDialog it was built with, whichever view it is attached
 * to.
 */
package app.upgrade;

import android.view.View;

import app.dialog.ActionDialog;

/**
 * 关闭弹窗
 */

public final class DismissOnClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public final ActionDialog dialog;

    public DismissOnClickListener(ActionDialog strong) {
        this.dialog = strong;
    }
}
