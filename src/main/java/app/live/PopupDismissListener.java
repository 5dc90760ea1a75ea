/*
 * Logs a subscribe-popup close event to the live log server each time the attached dialog is
 * dismissed, whatever caused the dismissal.
 */
package app.live;

import android.content.DialogInterface;

import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;

import util.StringUtils;

public final class PopupDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        LiveLogEvent event = LiveLogEvent.LiveSubscribePopClose;
        LiveLogServer server = LiveLogServer.instance;

        StringUtils.logEvent(server, event);
    }
}
