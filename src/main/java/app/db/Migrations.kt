/*
 * Holds the schema steps that DatabaseHolder registers, each moving the database up by one version
 * between 1 and 7. Room chains them from the version on disk. For example, a file at version 3
 * opened by a version-7 build runs 3_4, 4_5, 5_6 and 6_7 in that order. Most steps add nullable
 * columns to user_im; two steps create new tables.
 */
package app.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite gives every existing row NULL in each column added here, so old user_im rows
            // read back as null until they are written again.
            database.execSQL("ALTER TABLE user_im ADD COLUMN unitPrice INTEGER")
            database.execSQL("ALTER TABLE user_im ADD COLUMN avatarMiddleThumbUrl TEXT")
            database.execSQL("ALTER TABLE user_im ADD COLUMN language TEXT")
            database.execSQL("ALTER TABLE user_im ADD COLUMN isAnswer INTEGER")
            database.execSQL("ALTER TABLE user_im ADD COLUMN isRecharge INTEGER")
            database.execSQL("ALTER TABLE user_im ADD COLUMN isShowReviewSupplementTips INTEGER")
            database.execSQL("ALTER TABLE user_im ADD COLUMN availableCoins INTEGER")
            database.execSQL("ALTER TABLE user_im ADD COLUMN auditStatus INTEGER")
        }
    }

    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Creates the table used by BroadcasterExtraInfoDaoImpl. The userId primary key is
            // what lets that DAO's INSERT OR REPLACE keep a single row per user. IF NOT EXISTS
            // makes the step a no-op when the table is already there.
            database.execSQL("CREATE TABLE IF NOT EXISTS broadcaster_extra_info (userId TEXT NOT NULL, value TEXT, PRIMARY KEY(userId))")
        }
    }

    val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE user_im ADD COLUMN registerCountry TEXT")
        }
    }

    val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE user_im ADD COLUMN vipUnitPrice INTEGER")
        }
    }

    val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // dbId is the only NOT NULL column and serves as the primary key; every other gift
            // column may be null.
            database.execSQL("CREATE TABLE IF NOT EXISTS 'GiftItemBean' ('dbId' INTEGER NOT NULL,'animation' TEXT,'category' TEXT,'credit' INTEGER,'giftCode' TEXT,'giftName' TEXT,'icon' TEXT,'price' INTEGER,'status' INTEGER,'unlockLevel' INTEGER,PRIMARY KEY (dbId))")
        }
    }

    val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE user_im ADD COLUMN followingNum INTEGER")
        }
    }
}
