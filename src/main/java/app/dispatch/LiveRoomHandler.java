package app.dispatch;

import com.pelrito.meet.biz.live.LiveRoomActivity;
import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;

import functions.ValueConsumer;
import utils.StringUtils;

public final class LiveRoomHandler implements io.reactivex.functions.Function, ValueConsumer {
    public final int kind;

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        // Reads the room index for every kind, but only kind 3 logs anything.
        int index = LiveRoomActivity.roomIndex;
        switch (kind) {
            case 3:
                StringUtils.logEvent(LiveLogServer.instance, LiveLogEvent.LiveAnchorPopClickBlack);
                return;
        }
    }

    public LiveRoomHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // Stores kind on the builder as its value and returns null instead of a built message.
        data.ChatMessageBuilder builder = (data.ChatMessageBuilder) obj;
        int i = this.kind;
        builder.setValue(i);
        return null;
    }
}
