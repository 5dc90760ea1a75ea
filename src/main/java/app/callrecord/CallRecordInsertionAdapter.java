/*
 * Writes a CallRecord into call_record through an INSERT OR REPLACE statement, binding its seven
 * fields in column order; a row that conflicts on a unique or primary key is replaced rather than
 * rejected.
 */
package app.callrecord;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CallRecordInsertionAdapter extends EntityInsertionAdapter<CallRecord> {
    public CallRecordInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, CallRecord entity) {
        // The id is always bound as a number, and nullif(?, 0) in the query turns the default id 0
        // into NULL, while an id of 5 is written as 5.
        statement.bindLong(1,entity.getId());
        String userId = entity.userId;
        // Each nullable field binds SQL NULL when null; indexes 2 to 7 must follow the column
        // order in createQuery.
        if (userId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, userId);
        }

        String userName = entity.userName;
        if (userName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, userName);
        }

        Integer gender = entity.gender;
        if (gender == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, (long)gender.intValue());
        }

        String callType = entity.callType;
        if (callType == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, callType);
        }

        Long callDuration = entity.callDuration;
        if (callDuration == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, callDuration.longValue());
        }

        Long callTime = entity.callTime;
        if (callTime == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, callTime.longValue());
        }
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `call_record` (`id`,`userId`,`userName`,`gender`,`callType`,`callDuration`,`callTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }
}
