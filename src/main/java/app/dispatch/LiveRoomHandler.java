/*
 * A consumer whose behavior is chosen by an integer fixed at construction; accept ignores its
 * argument and may report the anchor pop click event to the shared live log server.
 */
package app.dispatch;

import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;

import functions.ValueConsumer;

public final class LiveRoomHandler implements ValueConsumer {
    /**
     * Set once in the constructor, so each instance always takes the same branch in accept.
     */
    public final int kind;

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        // Only kind 3 logs anything.
        switch (kind) {
            case 3:
                LiveLogServer.instance.reportEvent(LiveLogEvent.LiveAnchorPopClickBlack);
                return;
        }
    }

    public LiveRoomHandler(int kind) {
        this.kind = kind;
    }
}
