package app.callrecord;

import app.dispatch.CoinTimerLive;
import app.dispatch.RoomBuilder;

/**
 * Removes every call record row.
 */
public final class CallRecordDeleteAllStatement extends CoinTimerLive {
    public CallRecordDeleteAllStatement(RoomBuilder database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM call_record";
    }
}
