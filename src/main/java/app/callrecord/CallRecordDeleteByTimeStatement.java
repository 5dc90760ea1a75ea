/*
 * Supplies the reusable SQL statement that removes the call_record rows matching one callTime,
 * which the DAO binds as parameter 1.
 */
package app.callrecord;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CallRecordDeleteByTimeStatement extends SharedSQLiteStatement {
    public CallRecordDeleteByTimeStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM call_record where callTime =?";
    }
}
