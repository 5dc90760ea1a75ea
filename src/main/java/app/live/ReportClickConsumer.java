/*
 * A callback that logs a report click from an anchor popup only when its action type is 3; the
 * value passed to accept is ignored and other types log nothing.
 */
package app.live;

import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;

import functions.ValueConsumer;
import util.StringUtils;

public final class ReportClickConsumer implements ValueConsumer {
    public final int actionType;

    @Override
    public final void accept(Object object) {
        int type = this.actionType;
        if (type == 3) {
            LiveLogEvent eventPage = LiveLogEvent.LiveAnchorPopClickReport;
            LiveLogServer server = LiveLogServer.instance;

            StringUtils.logEvent(server, eventPage);
        }
    }

    public ReportClickConsumer(int actionType) {
        this.actionType = actionType;
    }
}
