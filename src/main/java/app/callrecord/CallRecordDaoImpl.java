/*
 * Implements call-record storage on a Room database with SQL objects built once in the
 * constructor: an insertion adapter and two shared delete statements. Each write first checks it
 * is off the main thread, runs inside a transaction that commits only if setTransactionSuccessful
 * is reached, and ends the transaction in finally, so a throw rolls the write back. Reads run a
 * plain SELECT and map each cursor row to a CallRecordInfo.
 */
package app.callrecord;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelrito.meet.biz.entity.CallRecordInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CallRecordDaoImpl implements CallRecordDao {
    public final RoomDatabase database;
    public final CallRecordInsertionAdapter insertionAdapter;
    public final CallRecordDeleteByTimeStatement deleteByTimeStatement;
    public final CallRecordDeleteAllStatement deleteAllStatement;

    public CallRecordDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new CallRecordInsertionAdapter(__db);
        new AtomicBoolean(false);
        this.deleteByTimeStatement = new CallRecordDeleteByTimeStatement(__db);
        this.deleteAllStatement = new CallRecordDeleteAllStatement(__db);
    }

    @Override
    public void insert(CallRecord record) {
        this.database.assertNotMainThread();
        // 开启事务 (non-exclusive under write-ahead logging, so readers continue during the write)
        this.database.beginTransaction();

        try {
            // The adapter acquires its INSERT OR REPLACE statement, binds the record and executes
            // it; a throw skips setTransactionSuccessful, so endTransaction undoes the insert.
            this.insertionAdapter.insert(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteByCallTime(long callTime) {
        this.database.assertNotMainThread();
        // The shared statement must be handed back with release, which the finally block does even
        // when the delete throws.
        SupportSQLiteStatement statement = this.deleteByTimeStatement.acquire();
        // Index 1 is the only placeholder; every row whose callTime equals this value is removed,
        // so records sharing one call time are deleted together.
        statement.bindLong(1, callTime);
        // 开启事务 (non-exclusive under write-ahead logging, so readers continue during the write)
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByTimeStatement.release(statement);
        }

    }

    @Override
    public void deleteAll() {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        // 开启事务 (non-exclusive under write-ahead logging, so readers continue during the write)
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }

    }

    @Override
    public ArrayList<CallRecordInfo> getAll() {
        // The query takes no bind arguments, hence the 0; the pooled query object goes back
        // through release in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM call_record", 0);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        ArrayList<CallRecordInfo> records;

        try {
            // Column indexes are looked up once before the loop; a missing column throws here,
            // before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int callTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callType");
            int callDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callDuration");
            int callTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callTime");
            // Sized to the row count; an empty table returns an empty list, never null.
            records = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                // Each column is checked with isNull first, so SQL NULL becomes a Java null rather
                // than an empty string or 0.
                String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                String userName = cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex);
                Integer gender = cursor.isNull(genderIndex) ? null : cursor.getInt(genderIndex);
                String callType = cursor.isNull(callTypeIndex) ? null : cursor.getString(callTypeIndex);
                Long callDuration = cursor.isNull(callDurationIndex) ? null : cursor.getLong(callDurationIndex);
                Long callTime = cursor.isNull(callTimeIndex) ? null : cursor.getLong(callTimeIndex);
                CallRecordInfo info = new CallRecordInfo(userId, userName, gender, callType, callDuration, callTime);
                // The id is not a constructor argument, so it is read separately and set
                // afterwards; a NULL id stays null.
                Integer id = cursor.isNull(idIndex) ? null : cursor.getInt(idIndex);
                info.setId(id);
                records.add(info);
            }
        }finally {
            cursor.close();
            query.release();
        }
        return records;
    }

}
