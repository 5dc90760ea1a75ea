/*
 * Dismisses the ErrorDialog it receives. Any other value type throws ClassCastException.
 */
package app.fastmatch2;

import android.webkit.ValueCallback;

import app.dialog.ErrorDialog;

public final class DialogDismissCallback implements ValueCallback {

  @Override
  public final void onReceiveValue(Object value) {
    ErrorDialog dialog = (ErrorDialog) value;
    dialog.dismiss();
  }
}
