/*
 * Reads and writes the broadcaster_extra_info table, which holds one row per userId.
 * TextValue.body goes to the userId column and TextValue.title goes to the value column. save
 * hands the entity to an EntityInsertionAdapter built in init and runs it inside an explicit
 * transaction. load runs a pooled, parameterized query and copies at most the first row into a new
 * TextValue. It closes the cursor and releases the query on every exit, including when reading
 * throws. Both methods block the calling thread on the RoomDatabase passed to the constructor.
 */
package app.db

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

class BroadcasterExtraInfoDaoImpl(public val database: RoomDatabase) : SettingsStore {
    /**
     * Built once in init and reused by every save; its createQuery and bind define the SQL and the
     * parameter binding for each insert.
     */
    val insertAdapter: EntityInsertionAdapter<TextValue>

    init {
        this.insertAdapter = object : EntityInsertionAdapter<TextValue>(database) {
            public override fun createQuery(): String {
                // userId is the table's primary key, so saving a TextValue whose body matches an
                // existing row overwrites that row's value instead of failing.
                return "INSERT OR REPLACE INTO `broadcaster_extra_info` (`userId`,`value`) VALUES (?,?)"
            }

            public override fun bind(statement: SupportSQLiteStatement, entity: TextValue) {
                // Parameter positions follow the column order in the INSERT: position 1 takes body
                // (userId) and position 2 takes title (value), and each is bound as NULL when it
                // is null.
                val userId = entity.body
                if (userId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, userId)
                }
                val value = entity.title
                if (value == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value)
                }
            }
        }
        // 未被使用的标志位
        AtomicBoolean(false)
        AtomicBoolean(false)
    }

    override fun save(info: TextValue) {
        // Room's guard against running this blocking call inside a suspending transaction on the
        // current thread.
        database.assertNotSuspendingTransaction()
        // 开启事务
        database.beginTransaction()
        try {
            this.insertAdapter.insert(info)
            // The transaction is marked successful only if the insert did not throw; endTransaction
            // in finally then ends it, committing or rolling back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun load(userId: String): TextValue? {
        val query: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM broadcaster_extra_info where userId=?", 1)
        if (userId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, userId)
        }

        database.assertNotSuspendingTransaction()
        val cursor: Cursor = database.query(query)

        try {
            // Throws if the result has no such column, so a table without userId or value fails
            // here rather than returning a partly filled TextValue.
            val userIdIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "userId")
            val valueIndex: Int = CursorUtil.getColumnIndexOrThrow(cursor, "value")
            var info: TextValue? = null
            // No matching row leaves info null, so callers get null for unknown users; only the
            // first row is read, which matches the one-row-per-userId key.
            if (cursor.moveToFirst()) {
                info = TextValue()
                var column: String?
                if (cursor.isNull(userIdIndex)) {
                    column = null
                } else {
                    column = cursor.getString(userIdIndex)
                }

                info.body = column!!
                if (cursor.isNull(valueIndex)) {
                    column = null
                } else {
                    column = cursor.getString(valueIndex)
                }

                info.title = column
            }

            return info
        } finally {
            // The cursor is closed before the query goes back to the pool, and both run even when
            // a getter above throws.
            cursor.close()
            query.release()
        }
    }
}
