/*
 * Forwards a microphone button click to the layout's presenter, which toggles the microphone.
 */
package app.videochat;

import android.view.View;

public final class MicClickListener implements View.OnClickListener {
    public final VideoChatLayout presenter;

    public MicClickListener(VideoChatLayout presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {

        presenter.presenter.toggleMic();
    }
}
