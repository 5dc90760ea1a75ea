/*
 * Callback for the delete-account dialog. Confirming calls the settings presenter's deleteAccount,
 * while cancel, content-ready and dismiss events do nothing.
 */
package app.notdisturb;

import android.view.View;

import app.dialog.BaseDialog;

public final class DialogCallback implements BaseDialog.DialogCallback<Void> {

        public final SettingPage owner;  // SettingPage

        public DialogCallback(SettingPage owner) {
            this.owner = owner;
        }

        @Override
        public final void onConfirm() {
            owner.presenter.deleteAccount();
        }

        @Override
        public final void onCancel() {

        }

        @Override
        public final void onContentReady(View contentView) {

        }

        @Override
        public final void onDismiss() {

        }
    }
