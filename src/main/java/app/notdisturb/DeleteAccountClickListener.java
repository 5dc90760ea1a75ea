/*
 * Builds and shows a centered confirmation dialog for deleting the account. Its title, content and
 * button texts go in as fragment arguments, with the texts taken from string resources, and
 * DialogCallback runs the deletion when the user confirms.
 */
package app.notdisturb;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ConfirmDialog;

import strings.StringResources;

public final class DeleteAccountClickListener implements View.OnClickListener {
        public final SettingPage owner;// SettingPage

        public DeleteAccountClickListener(SettingPage owner) {
            this.owner = owner;
        }

        @Override
        public final void onClick(View v) {
            String content = StringResources.getString("delete_account_desc");
            String confirm = StringResources.getString("delete_account");
            String cancel = StringResources.getString("dlg_report_cancel");
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.cancelOnTouchOutside = true;
            dialog.gravity = Gravity.CENTER;
            Bundle bundle = new Bundle();
            bundle.putString("title", null);
            bundle.putString("content", content);
            bundle.putString("confirm_button_text", confirm);
            // Key spelled "concel" must match what ConfirmDialog reads.
            bundle.putString("concel_button_text", cancel);
            // Arguments are attached before show, so the dialog already has them when it builds
            // its view.
            dialog.setArguments(bundle);
            dialog.dialogCallback = new DialogCallback(owner);
            // The activity is cast to AppCompatActivity to reach the support fragment manager; an
            // activity of any other type would throw a ClassCastException here.
            dialog.show(((AppCompatActivity) owner.activity).getSupportFragmentManager());
        }
    }
