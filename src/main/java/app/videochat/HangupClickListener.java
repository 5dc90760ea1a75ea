/*
 * The confirm button of the hang-up dialog. It dismisses the dialog, then ends the call with code
 * 1, reason close and tag chatting_hangup.
 */
package app.videochat;

import android.view.View;

import app.dialog.ActionDialog;

public final class HangupClickListener implements View.OnClickListener {
    public final VideoChatPresenter presenter;
    public final ActionDialog dialog;

    public HangupClickListener(VideoChatPresenter presenter, ActionDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed before finishCall starts tearing the call screen down.
        dialog.dismiss();
        presenter.finishCall(1, "close", "chatting_hangup", false);
    }
}
