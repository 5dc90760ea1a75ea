/*
 * When the dialog it is attached to is dismissed, it logs a LiveGamePopClose event and then a
 * LiveGamePopDuration event that measures time from the stored start.
 */
package app.live;

import android.content.DialogInterface;
import android.os.SystemClock;

import com.pelrito.meet.biz.live.logger.DurationEventLog;
import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;

import util.StringUtils;

public final class GamePopDismissListener implements DialogInterface.OnDismissListener {
    public final long startTime;

    /**
     * startTime must come from SystemClock.elapsedRealtime(), because that clock is subtracted on
     * dismiss; for example, 10000 to 13500 logs 3500 ms.
     */
    public GamePopDismissListener(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        long startTime = this.startTime;
        LiveLogServer server = LiveLogServer.instance;
        StringUtils.logEvent(server, LiveLogEvent.LiveGamePopClose);
        // Report how long the game pop stayed open
        server.log(LiveLogEvent.LiveGamePopDuration,
                new DurationEventLog(null, null, SystemClock.elapsedRealtime() - startTime));
    }
}
