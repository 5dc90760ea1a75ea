/*
 * Handles the Cancel Quit button of the quit dialog. It records the click against the opposite
 * user, then closes the dialog while the call continues.
 */
package app.videochat;

import android.view.View;

import app.dialog.ActionDialog;
import track.ClickTracker;

public final class CancelQuitClickListener implements View.OnClickListener {
    public final VideoChatPresenter presenter;
    public final ActionDialog dialog;

    public CancelQuitClickListener(VideoChatPresenter presenter, ActionDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The click is tracked before dismissal, using the presenter's opposite user id as the
        // subject.
        ClickTracker.track(presenter.mOppositeUserId, "Cancel Quit", "toast");
        dialog.dismiss();
    }
}
