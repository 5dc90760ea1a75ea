package app.db

import android.database.Cursor
import app.dispatch.g0_2
import app.dispatch.i0_2
import app.dispatch.n
import app.handshake.b_2
import h1.f_2
import java.util.concurrent.atomic.AtomicBoolean

class BroadcasterExtraInfoDaoImpl(public val database: g0_2) : SettingsStore {
    val insertAdapter: n<TextValue>

    init {
        this.insertAdapter = object : n<TextValue>(database) {
            public override fun b(): String {
                // REPLACE keeps one row per userId, so saving again overwrites the earlier value.
                return "INSERT OR REPLACE INTO `broadcaster_extra_info` (`userId`,`value`) VALUES (?,?)"
            }

            public override fun d(statement: f_2, entity: TextValue) {
                val userId = entity.userId
                if (userId == null) {
                    // Null fields are bound as SQL NULL; binding a null string instead would fail.
                    statement.X0(1)
                } else {
                    statement.r0(1, userId)
                }
                val value = entity.value
                if (value == null) {
                    statement.X0(2)
                } else {
                    statement.r0(2, value)
                }
            }
        }
        // 未被使用的标志位
        AtomicBoolean(false)
        AtomicBoolean(false)
    }

    override fun save(info: TextValue) {
        database.b()
        database.a()
        database.a()
        // 开启事务
        val writableDatabase = database.c.writableDatabase
        database.d_3.c(writableDatabase)
        // The branch picks between two ways of starting the transaction, based on what e1()
        // reports.
        if (writableDatabase.e1()) {
            writableDatabase.H()
        } else {
            writableDatabase.m()
        }
        try {
            this.insertAdapter.e(info)
            // The transaction is marked successful only if the insert did not throw; h() in
            // finally then ends it, committing or rolling back.
            database.c.writableDatabase.G()
        } finally {
            database.h()
        }
    }

    override fun load(userId: String?): TextValue? {
        val query: i0_2 =
            i0_2.j(1, "SELECT * FROM broadcaster_extra_info where userId=?")
        if (userId == null) {
            query.X0(1)
        } else {
            query.r0(1, userId)
        }

        database.b()
        val cursor: Cursor = database.j(query)

        try {
            // Column indexes are looked up by name, so the SELECT * column order does not matter.
            val userIdIndex: Int = b_2.a(cursor, "userId")
            val valueIndex: Int = b_2.a(cursor, "value")
            var info: TextValue? = null
            if (cursor.moveToFirst()) {
                info = TextValue()
                var column: String?
                if (cursor.isNull(userIdIndex)) {
                    column = null
                } else {
                    column = cursor.getString(userIdIndex)
                }

                // userId is NOT NULL in the schema, so a null here means a broken row, and the !!
                // throws.
                info.userId = column!!
                if (cursor.isNull(valueIndex)) {
                    column = null
                } else {
                    column = cursor.getString(valueIndex)
                }

                info.value = column
            }

            // Returns null when no row matches; only the first row is read.
            return info
        } finally {
            cursor.close()
            // The cursor is closed and the query released even when reading throws.
            query.release()
        }
    }
}
