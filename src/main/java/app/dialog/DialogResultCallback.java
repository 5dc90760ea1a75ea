/*
 * Adapts BaseDialog's callback to a WebView ValueCallback. Confirm sends Boolean.TRUE, and cancel
 * by button, back press or outside touch sends Boolean.FALSE. Content-ready and dismiss events are
 * ignored.
 */
package app.dialog;

import android.view.View;
import android.webkit.ValueCallback;

public final class DialogResultCallback implements BaseDialog.DialogCallback<Void> {
   public final ValueCallback callback;

   public DialogResultCallback(ValueCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void onContentReady(View view) {
   }

   @Override
   public final void onConfirm() {
      this.callback.onReceiveValue(Boolean.TRUE);
   }

   @Override
   public final void onCancel() {
      this.callback.onReceiveValue(Boolean.FALSE);
   }

   @Override
   public final void onDismiss() {
   }
}
