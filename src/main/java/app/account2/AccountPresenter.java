/*
 * Asks the user to confirm account deletion and, only on confirmation, starts the delete request.
 * It implements DeleteAccountView by building a ConfirmDialog from string resources and showing it
 * on the host activity. Its confirm callback hands AccountManager a DeleteAccountResponseCallback
 * holding this presenter, which later finishes the stored activity on the main thread. The public
 * activity field is the state shared with that callback.
 */
package app.account2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.account.AccountManager;
import app.welroro.WelroRoHolder;
import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog;
import strings.StringResources;

public final class AccountPresenter implements DeleteAccountView {

    public Activity activity;

    public AccountPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showDeleteConfirm() {
        WelroRoHolder welroRoHolder = WelroRoHolder.InstanceHolder.instance;
        // A floating session, if one is active, is hung up before the dialog is shown.
        if (welroRoHolder.getFloating()) {
            welroRoHolder.hangUp();
        }
        String content = StringResources.getString("account_delete_confirm");
        String str = StringResources.getString("confirm");
        String str2 = StringResources.getString("cancel");
        ConfirmDialog dialogFragment = new ConfirmDialog();
        dialogFragment.cancelOnTouchOutside = true;
        dialogFragment.gravity = Gravity.CENTER;
        Bundle arguments = new Bundle();
        // A null title means the dialog gets content and buttons only.
        arguments.putString("title", null);
        arguments.putString("content", content);
        arguments.putString("confirm_button_text", str);
        arguments.putString("concel_button_text", str2);
        dialogFragment.setArguments(arguments);
        dialogFragment.dialogCallback = new BaseDialog.DialogCallback<Void>() {
            @Override
            public void onContentReady(View view) {

            }

            @Override
            public void onConfirm() {
                // Cancel, dismiss and content-ready do nothing, so only this path reaches the
                // server.
                AccountManager.deleteAccount(new DeleteAccountResponseCallback(AccountPresenter.this));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {

            }

        };
        // The stored activity must be a FragmentActivity, or this cast throws ClassCastException.
        dialogFragment.show(((FragmentActivity) activity).getSupportFragmentManager());
    }

}
