/*
 * Cancel listener for a dialog: when the dialog is cancelled, it tells the InvitationLinkHandler
 * to ignore its response by calling setIgnoreResponse(true).
 */
package app.invite.link;

import android.content.DialogInterface;

/**
 * 取消对话框回调
 */
public final class CancelHandler implements DialogInterface.OnCancelListener {

    public final InvitationLinkHandler callback;

    public CancelHandler(InvitationLinkHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.setIgnoreResponse(true);
    }
}
