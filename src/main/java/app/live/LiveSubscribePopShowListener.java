/*
 * Logs a LiveSubscribePop event to the shared LiveLogServer each time the dialog it is attached to
 * is shown, and keeps no state.
 */
package app.live;

import android.content.DialogInterface;

import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;

import util.StringUtils;

public final class LiveSubscribePopShowListener implements DialogInterface.OnShowListener {
    public LiveSubscribePopShowListener() {
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        StringUtils.logEvent(LiveLogServer.instance, LiveLogEvent.LiveSubscribePop);
    }
}
