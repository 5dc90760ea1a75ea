/*
 * Reports LiveAnchorPopClickBlack to the live log server only when built with click type 3. The
 * accepted value is ignored, and any other type does nothing.
 */
package liveroom;

import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;
import functions.ValueConsumer;
import util.StringUtils;

public final class BlackLogConsumer implements ValueConsumer {

	public final int clickType;

	public BlackLogConsumer(int clickType) {
		this.clickType = clickType;
	}

	@Override
	public final void accept(Object t) {

        if (clickType == 3){
            StringUtils.logEvent(LiveLogServer.instance, LiveLogEvent.LiveAnchorPopClickBlack);
        }
	}
}
