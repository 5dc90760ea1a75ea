/*
 * Forwards a click on the chat screen's camera action to the layout's presenter through
 * onCameraClick.
 */
package app.videochat;

import android.view.View;

public final class ChatActionClickListener implements View.OnClickListener {
    public final VideoChatLayout presenter;

    public ChatActionClickListener(VideoChatLayout presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {

        presenter.presenter.onCameraClick();
    }
}
