/*
 * Turns ConfirmDialog button events into a Boolean for a ValueCallback: confirm sends TRUE and
 * cancel sends FALSE. Dismissal and content-ready events do nothing.
 */
package blockedlist;

import android.view.View;
import android.webkit.ValueCallback;

import app.dialog.BaseDialog;

public final class ConfirmDialogListener implements BaseDialog.DialogCallback<Void> {
   public final ValueCallback callback;

   @Override
   public final void onCancel() {
      callback.onReceiveValue(Boolean.FALSE);
   }

   @Override
   public final void onConfirm() {
      this.callback.onReceiveValue(Boolean.TRUE);
   }

   @Override
   public final void onDismiss() {
   }

   @Override
   public final void onContentReady(View view) {
   }

   public ConfirmDialogListener(UnblockConfirmCallback callback) {
      this.callback = callback;
   }
}
