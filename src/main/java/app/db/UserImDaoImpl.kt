/*
 * Persists and reads single SettingsBundle rows in the SQLite table user_im through Room. store()
 * writes one bundle inside a transaction, using an insertion adapter whose bind() maps the
 * bundle's 24 fields onto the 24 columns by position. fetch() runs a parameterised SELECT by
 * userId and rebuilds a bundle from the first matching row. Both methods rely on the same pairing
 * of columns to fields, which is not name for name (the gender column holds status, country holds
 * city, and so on), so a change on one side has to be mirrored on the other.
 */
package app.db

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

class UserImDaoImpl(database: RoomDatabase) : SettingsRepository {
    private val database: RoomDatabase
    /**
     * Built once in init and reused by every store() call; it runs the statement from
     * createQuery() and fills it through bind().
     */
    private val insertionAdapter: EntityInsertionAdapter<SettingsBundle>

    init {
        this.database = database
        insertionAdapter = object : EntityInsertionAdapter<SettingsBundle>(database) {
            protected override fun createQuery(): String {
                // OR REPLACE makes a row that violates a uniqueness constraint on user_im replace
                // the stored row instead of failing the insert. The 24 placeholders match the 24
                // listed columns and bind indices 1 to 24.
                return ("INSERT OR REPLACE INTO `user_im` (`userId`,`nickname`,`avatar`,"
                        + "`avatarUrl`,`gender`,"
                        + "`age`,`userType`,`country`,`registerCountry`,`avatarThumbUrl`,"
                        + "`isFriend`,`about`,`birthday`,`favors`,`followingNum`,"
                        + "`unitPrice`,`vipUnitPrice`,"
                        + "`avatarMiddleThumbUrl`,`language`,`isAnswer`,`isRecharge`,"
                        + "`isShowReviewSupplementTips`,`availableCoins`,"
                        + "`auditStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
            }

            // Binds each field to the placeholder at the same position in the column list: SQL
            // NULL for null fields, bindString for strings and bindLong for integers. Index n here
            // must stay in step with column n in createQuery() and with the column fetch() reads
            // into the same field; for example, index 3 is the `avatar` column and receives
            // avatarUrl.
            override fun bind(statement: SupportSQLiteStatement, value: SettingsBundle) {
                if (value.uid == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.uid)
                }
                if (value.name == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value.name!!)
                }
                if (value.avatarUrl == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, value.avatarUrl!!)
                }
                // The `avatarUrl` column holds region, not avatarUrl. fetch() reads it back into
                // region, so the round trip keeps each value.
                if (value.region == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, value.region!!)
                }
                // Integer fields are widened with toLong() because SupportSQLiteStatement binds
                // only 64-bit integers. Index 5 (`gender`) holds status, 6 (`age`) holds age and 7
                // (`userType`) holds height.
                if (value.status == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, value.status!!.toLong())
                }
                if (value.age == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, value.age!!.toLong())
                }
                if (value.height == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, value.height!!.toLong())
                }
                // Indices 8 to 10 are the `country`, `registerCountry` and `avatarThumbUrl`
                // columns, holding city, email and phone.
                if (value.city == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, value.city!!)
                }
                if (value.email == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, value.email!!)
                }
                if (value.phone == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, value.phone!!)
                }
                // Index 11 (`isFriend`) holds level.
                if (value.level == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, value.level!!.toLong())
                }
                // Indices 12 to 14 (`about`, `birthday`, `favors`) hold company, jobTitle and
                // website.
                if (value.company == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, value.company!!)
                }
                if (value.jobTitle == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, value.jobTitle!!)
                }
                if (value.website == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, value.website!!)
                }
                // Indices 15 to 17 (`followingNum`, `unitPrice`, `vipUnitPrice`) hold score, rank
                // and count.
                if (value.score == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, value.score!!.toLong())
                }
                if (value.rank == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, value.rank!!.toLong())
                }
                if (value.count == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, value.count!!.toLong())
                }
                // Indices 18 and 19 (`avatarMiddleThumbUrl`, `language`) hold signature and tag.
                if (value.signature == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, value.signature!!)
                }
                if (value.tag == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, value.tag!!)
                }
                // Indices 20 to 24 (`isAnswer`, `isRecharge`, `isShowReviewSupplementTips`,
                // `availableCoins`, `auditStatus`) hold year, month, day, hour and minute, in that
                // order.
                if (value.year == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindLong(20, value.year!!.toLong())
                }
                if (value.month == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, value.month!!.toLong())
                }
                if (value.day == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindLong(22, value.day!!.toLong())
                }
                if (value.hour == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindLong(23, value.hour!!.toLong())
                }
                if (value.minute == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindLong(24, value.minute!!.toLong())
                }
            }
        }
        AtomicBoolean(false)
        AtomicBoolean(false)
    }

    public override fun store(userIM: SettingsBundle) {
        // Room throws IllegalStateException here when called from within a suspending
        // transaction's coroutine context, where this blocking call must not run.
        database.assertNotSuspendingTransaction()
        // setTransactionSuccessful() marks the transaction for commit. endTransaction() in finally
        // commits when it is marked, or rolls back when insert() threw, so a failed store leaves
        // the table unchanged.
        database.beginTransaction()
        try {
            insertionAdapter.insert(userIM)
            database.openHelper.writableDatabase.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns the bundle for the first row whose userId equals userid, or null when no row
     * matches.
     */
    public override fun fetch(userid: String): SettingsBundle? {
        val _sql: String = "SELECT * FROM user_im where userId=?"
        // Takes a pooled query object sized for one argument. release() in finally returns it to
        // Room's pool, and it must not be used after that.
        val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql /*sqlQuery*/, 1 /*argCount*/)
        var _argIndex: Int = 1
        if (userid == null) {
            statement.bindNull(_argIndex)
        } else {
            statement.bindString(_argIndex, userid)
        }
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = database.query(statement)
        try {
            // Column positions are looked up by name, so the column order produced by SELECT *
            // does not matter. Room's CursorUtil.getColumnIndex returns -1 for a column missing
            // from the result.
            val _cursorIndexOfUserId: Int = CursorUtil.getColumnIndex(_cursor, "userId")
            val _cursorIndexOfNickname: Int = CursorUtil.getColumnIndex(_cursor, "nickname")
            val _cursorIndexOfAvatar: Int = CursorUtil.getColumnIndex(_cursor, "avatar")
            val _cursorIndexOfAvatarUrl: Int = CursorUtil.getColumnIndex(_cursor, "avatarUrl")
            val _cursorIndexOfGender: Int = CursorUtil.getColumnIndex(_cursor, "gender")
            val _cursorIndexOfAge: Int = CursorUtil.getColumnIndex(_cursor, "age")
            val _cursorIndexOfUserType: Int = CursorUtil.getColumnIndex(_cursor, "userType")
            val _cursorIndexOfCountry: Int = CursorUtil.getColumnIndex(_cursor, "country")
            val _cursorIndexOfRegisterCountry: Int = CursorUtil.getColumnIndex(
                _cursor,
                "registerCountry"
            )
            val _cursorIndexOfAvatarThumbUrl: Int = CursorUtil.getColumnIndex(
                _cursor,
                "avatarThumbUrl"
            )
            val _cursorIndexOfIsFriend: Int = CursorUtil.getColumnIndex(_cursor, "isFriend")
            val _cursorIndexOfAbout: Int = CursorUtil.getColumnIndex(_cursor, "about")
            val _cursorIndexOfBirthday: Int = CursorUtil.getColumnIndex(_cursor, "birthday")
            val _cursorIndexOfFavors: Int = CursorUtil.getColumnIndex(_cursor, "favors")
            val _cursorIndexOfFollowingNum: Int = CursorUtil.getColumnIndex(_cursor, "followingNum")
            val _cursorIndexOfUnitPrice: Int = CursorUtil.getColumnIndex(_cursor, "unitPrice")
            val _cursorIndexOfVipUnitPrice: Int = CursorUtil.getColumnIndex(_cursor, "vipUnitPrice")
            val _cursorIndexOfAvatarMiddleThumbUrl: Int = CursorUtil.getColumnIndex(
                _cursor,
                "avatarMiddleThumbUrl"
            )
            val _cursorIndexOfLanguage: Int = CursorUtil.getColumnIndex(_cursor, "language")
            val _cursorIndexOfIsAnswer: Int = CursorUtil.getColumnIndex(_cursor, "isAnswer")
            val _cursorIndexOfIsRecharge: Int = CursorUtil.getColumnIndex(_cursor, "isRecharge")
            val _cursorIndexOfIsShowReviewSupplementTips: Int = CursorUtil.getColumnIndex(
                _cursor,
                "isShowReviewSupplementTips"
            )
            val _cursorIndexOfAvailableCoins: Int = CursorUtil.getColumnIndex(
                _cursor,
                "availableCoins"
            )
            val _cursorIndexOfAuditStatus: Int = CursorUtil.getColumnIndex(_cursor, "auditStatus")
            val _result: SettingsBundle?
            if (_cursor.moveToFirst()) {
                _result = SettingsBundle()
                val _tmpUserId: String?
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                }
                // A NULL userId throws NullPointerException here. The finally block still closes
                // the cursor and releases the statement.
                _result.uid = _tmpUserId!!
                val _tmpNickname: String?
                if (_cursor.isNull(_cursorIndexOfNickname)) {
                    _tmpNickname = null
                } else {
                    _tmpNickname = _cursor.getString(_cursorIndexOfNickname)
                }
                // Each column is read as null when it is SQL NULL, otherwise with getString or
                // getInt. The value is stored in the field that bind() took it from; for example,
                // `avatar` goes back into avatarUrl.
                _result.name = _tmpNickname
                val _tmpAvatar: String?
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _tmpAvatar = null
                } else {
                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                }
                _result.avatarUrl = _tmpAvatar
                val _tmpAvatarUrl: String?
                if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpAvatarUrl = null
                } else {
                    _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl)
                }
                _result.region = _tmpAvatarUrl
                val _tmpGender: Int?
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null
                } else {
                    // getInt reads the stored integer back as Int, matching the Int fields that
                    // bind() widened to Long.
                    _tmpGender = _cursor.getInt(_cursorIndexOfGender)
                }
                _result.status = _tmpGender
                val _tmpAge: Int?
                if (_cursor.isNull(_cursorIndexOfAge)) {
                    _tmpAge = null
                } else {
                    _tmpAge = _cursor.getInt(_cursorIndexOfAge)
                }
                _result.age = _tmpAge
                val _tmpUserType: Int?
                if (_cursor.isNull(_cursorIndexOfUserType)) {
                    _tmpUserType = null
                } else {
                    _tmpUserType = _cursor.getInt(_cursorIndexOfUserType)
                }
                _result.height = _tmpUserType
                val _tmpCountry: String?
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                    _tmpCountry = null
                } else {
                    _tmpCountry = _cursor.getString(_cursorIndexOfCountry)
                }
                _result.city = _tmpCountry
                val _tmpRegisterCountry: String?
                if (_cursor.isNull(_cursorIndexOfRegisterCountry)) {
                    _tmpRegisterCountry = null
                } else {
                    _tmpRegisterCountry = _cursor.getString(_cursorIndexOfRegisterCountry)
                }
                _result.email = _tmpRegisterCountry
                val _tmpAvatarThumbUrl: String?
                if (_cursor.isNull(_cursorIndexOfAvatarThumbUrl)) {
                    _tmpAvatarThumbUrl = null
                } else {
                    _tmpAvatarThumbUrl = _cursor.getString(_cursorIndexOfAvatarThumbUrl)
                }
                _result.phone = _tmpAvatarThumbUrl
                val _tmpIsFriend: Int?
                if (_cursor.isNull(_cursorIndexOfIsFriend)) {
                    _tmpIsFriend = null
                } else {
                    _tmpIsFriend = _cursor.getInt(_cursorIndexOfIsFriend)
                }
                _result.level = _tmpIsFriend
                val _tmpAbout: String?
                if (_cursor.isNull(_cursorIndexOfAbout)) {
                    _tmpAbout = null
                } else {
                    _tmpAbout = _cursor.getString(_cursorIndexOfAbout)
                }
                _result.company = _tmpAbout
                val _tmpBirthday: String?
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday)
                }
                _result.jobTitle = _tmpBirthday
                val _tmpFavors: String?
                if (_cursor.isNull(_cursorIndexOfFavors)) {
                    _tmpFavors = null
                } else {
                    _tmpFavors = _cursor.getString(_cursorIndexOfFavors)
                }
                _result.website = _tmpFavors
                val _tmpFollowingNum: Int?
                if (_cursor.isNull(_cursorIndexOfFollowingNum)) {
                    _tmpFollowingNum = null
                } else {
                    _tmpFollowingNum = _cursor.getInt(_cursorIndexOfFollowingNum)
                }
                _result.score = _tmpFollowingNum
                val _tmpUnitPrice: Int?
                if (_cursor.isNull(_cursorIndexOfUnitPrice)) {
                    _tmpUnitPrice = null
                } else {
                    _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice)
                }
                _result.rank = _tmpUnitPrice
                val _tmpVipUnitPrice: Int?
                if (_cursor.isNull(_cursorIndexOfVipUnitPrice)) {
                    _tmpVipUnitPrice = null
                } else {
                    _tmpVipUnitPrice = _cursor.getInt(_cursorIndexOfVipUnitPrice)
                }
                _result.count = _tmpVipUnitPrice
                val _tmpAvatarMiddleThumbUrl: String?
                if (_cursor.isNull(_cursorIndexOfAvatarMiddleThumbUrl)) {
                    _tmpAvatarMiddleThumbUrl = null
                } else {
                    _tmpAvatarMiddleThumbUrl = _cursor.getString(_cursorIndexOfAvatarMiddleThumbUrl)
                }
                _result.signature = _tmpAvatarMiddleThumbUrl
                val _tmpLanguage: String?
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
                }
                _result.tag = _tmpLanguage
                val _tmpIsAnswer: Int?
                if (_cursor.isNull(_cursorIndexOfIsAnswer)) {
                    _tmpIsAnswer = null
                } else {
                    _tmpIsAnswer = _cursor.getInt(_cursorIndexOfIsAnswer)
                }
                _result.year = _tmpIsAnswer
                val _tmpIsRecharge: Int?
                if (_cursor.isNull(_cursorIndexOfIsRecharge)) {
                    _tmpIsRecharge = null
                } else {
                    _tmpIsRecharge = _cursor.getInt(_cursorIndexOfIsRecharge)
                }
                _result.month = _tmpIsRecharge
                val _tmpIsShowReviewSupplementTips: Int?
                if (_cursor.isNull(_cursorIndexOfIsShowReviewSupplementTips)) {
                    _tmpIsShowReviewSupplementTips = null
                } else {
                    _tmpIsShowReviewSupplementTips =
                        _cursor.getInt(_cursorIndexOfIsShowReviewSupplementTips)
                }
                _result.day = _tmpIsShowReviewSupplementTips
                val _tmpAvailableCoins: Int?
                if (_cursor.isNull(_cursorIndexOfAvailableCoins)) {
                    _tmpAvailableCoins = null
                } else {
                    _tmpAvailableCoins = _cursor.getInt(_cursorIndexOfAvailableCoins)
                }
                _result.hour = _tmpAvailableCoins
                val _tmpAuditStatus: Int?
                if (_cursor.isNull(_cursorIndexOfAuditStatus)) {
                    _tmpAuditStatus = null
                } else {
                    _tmpAuditStatus = _cursor.getInt(_cursorIndexOfAuditStatus)
                }
                // `auditStatus` is the last column and fills minute, matching index 24 in bind().
                _result.minute = _tmpAuditStatus
            } else {
                _result = null
            }
            return _result
        } finally {
            // Runs on return and on exceptions alike. The cursor is closed before the statement
            // goes back to the pool, and _result is already computed by then.
            _cursor.close()
            statement.release()
        }
    }
}
