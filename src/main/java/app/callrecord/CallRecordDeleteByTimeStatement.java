package app.callrecord;

import app.dispatch.CoinTimerLive;
import app.dispatch.RoomBuilder;

/**
 * Deletes by exact callTime; parameter 1 is the time.
 */
public final class CallRecordDeleteByTimeStatement extends CoinTimerLive {
    public CallRecordDeleteByTimeStatement(RoomBuilder database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM call_record where callTime =?";
    }
}
