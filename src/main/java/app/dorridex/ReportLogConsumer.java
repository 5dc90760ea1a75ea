package app.dorridex;

import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;

import app.util.StringUtils;

public final class ReportLogConsumer implements app.function.ValueConsumer {
    public final int type;

    public ReportLogConsumer(int type) {
        this.type = type;
    }

    @Override
    public void accept(Object obj) {
        Boolean isEmpty = (Boolean) obj;
        // The event is reported only for type 3; the Boolean cast still fails on any other value.
        if (this.type == 3) {
            StringUtils.reportEvent(LiveLogServer.instance, LiveLogEvent.LiveAnchorPopClickReport);
        }
    }
}
