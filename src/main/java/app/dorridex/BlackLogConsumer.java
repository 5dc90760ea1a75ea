/*
 * Logs the LiveAnchorPopClickBlack live-log event through StringUtils.logEvent when a value is
 * accepted, but only for instances built with type 3.
 */
package app.dorridex;

import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;

import util.StringUtils;

public final class BlackLogConsumer implements functions.ValueConsumer {
    public final int type;

    public BlackLogConsumer(int type) {
        this.type = type;
    }

    @Override
    public void accept(Object obj) {
        // The value must be a Boolean or null, because the cast throws ClassCastException
        // otherwise.
        Boolean isEmpty = (Boolean) obj;
        if (this.type == 3) {
            StringUtils.logEvent(LiveLogServer.instance, LiveLogEvent.LiveAnchorPopClickBlack);
        }
    }
}
