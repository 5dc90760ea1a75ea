/*
 * When an ErrorDialog is delivered, opens the recharge popup on the presenter's activity with the
 * "fast_matching" source. The dialog itself is left open.
 */
package app.fastmatch2;

import android.webkit.ValueCallback;

import app.dialog.ErrorDialog;
import app.meltaren.RechargePopup;

public final class FastMatchDialogCallback implements ValueCallback {
  public final FastMatchPresenter owner;

  @Override
  public final void onReceiveValue(Object dialog) {
    ErrorDialog errorDialog = (ErrorDialog) dialog;
    RechargePopup.launcher.show(owner.activity, "fast_matching", "", true);
  }

  public FastMatchDialogCallback(FastMatchPresenter aOwner) {
    this.owner = aOwner;
  }
}
