/*
 * Handles the refuse button of the permission dialog. Accounts for which isTypeTwoAccount is true
 * end the call with code 1 and reason "permission". All other accounts log refuse2 and start the
 * player despite the refusal.
 */
package app.videochat;

import android.content.DialogInterface;

import app.account.util.ContentLengthResolver;
import app.analytics.EventType;
import com.pelrito.meet.utils.logger.LiveCallEventLog;
import com.pelrito.meet.utils.logger.LogServer;

public final class PermissionDeniedClickListener implements DialogInterface.OnClickListener {
    public final VideoChatPresenter presenter;

    public PermissionDeniedClickListener(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VideoChatPresenter presenter = this.presenter;

        if (ContentLengthResolver.isTypeTwoAccount()) {
            presenter.finishCall(1, "permission", "", false);
        } else {
            // The channel name ties this second refusal to the call in the event log, next to
            // refuse1 from the first denial.
            LogServer.instance.logByType(EventType.LiveCallEvent, (new LiveCallEventLog(presenter.videoCall.getChannelName(), "permission_result", "refuse2", "")));
            presenter.startPlayer();
        }
    }
}
