/*
 * Copies the current account's user id to the system clipboard as plain text labelled user_id,
 * then shows a localized copy_success toast.
 */
package app.notdisturb;

import android.view.View;

import app.account.AccountManager;
import app.common.ToastHelper;

import statusbar.StatusBarHelper;

import strings.StringResources;

public final class CopyUserIdListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // copy
            String id = AccountManager.INSTANCE.getUserInfo().getUserId();
            ((android.content.ClipboardManager) v.getContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("user_id", id));
            // 提示成功
            String str = StringResources.getString("copy_success");
            // The toast is shown unconditionally once setPrimaryClip returns.
            ToastHelper.Companion.show(str);
        }
    }
