/*
 * Supplies the reusable SQL statement that removes every row from call_record, run by the DAO's
 * deleteAll.
 */
package app.callrecord;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CallRecordDeleteAllStatement extends SharedSQLiteStatement {
    public CallRecordDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM call_record";
    }
}
