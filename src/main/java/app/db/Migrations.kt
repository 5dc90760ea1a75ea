package app.db

import f1.b_2
import i1.a_2

object Migrations {
    /**
     * Each step adds nullable columns only, so existing rows stay valid without default values.
     */
    val MIGRATION_1_2: b_2 = object : b_2(1, 2) {
        override fun a(database: a_2) {
            database.r("ALTER TABLE user_im ADD COLUMN unitPrice INTEGER")
            database.r("ALTER TABLE user_im ADD COLUMN avatarMiddleThumbUrl TEXT")
            database.r("ALTER TABLE user_im ADD COLUMN language TEXT")
            database.r("ALTER TABLE user_im ADD COLUMN isAnswer INTEGER")
            database.r("ALTER TABLE user_im ADD COLUMN isRecharge INTEGER")
            database.r("ALTER TABLE user_im ADD COLUMN isShowReviewSupplementTips INTEGER")
            database.r("ALTER TABLE user_im ADD COLUMN availableCoins INTEGER")
            database.r("ALTER TABLE user_im ADD COLUMN auditStatus INTEGER")
        }
    }

    val MIGRATION_2_3: b_2 = object : b_2(2, 3) {
        override fun a(database: a_2) {
            // IF NOT EXISTS lets this step run against a database that already has the table.
            database.r("CREATE TABLE IF NOT EXISTS broadcaster_extra_info (userId TEXT NOT NULL, value TEXT, PRIMARY KEY(userId))")
        }
    }

    val MIGRATION_3_4: b_2 = object : b_2(3, 4) {
        override fun a(database: a_2) {
            database.r("ALTER TABLE user_im ADD COLUMN registerCountry TEXT")
        }
    }

    val MIGRATION_4_5: b_2 = object : b_2(4, 5) {
        override fun a(database: a_2) {
            database.r("ALTER TABLE user_im ADD COLUMN vipUnitPrice INTEGER")
        }
    }

    val MIGRATION_5_6: b_2 = object : b_2(5, 6) {
        override fun a(database: a_2) {
            // dbId is the only NOT NULL column; all the gift fields may be null.
            database.r("CREATE TABLE IF NOT EXISTS 'GiftItemBean' ('dbId' INTEGER NOT NULL,'animation' TEXT,'category' TEXT,'credit' INTEGER,'giftCode' TEXT,'giftName' TEXT,'icon' TEXT,'price' INTEGER,'status' INTEGER,'unlockLevel' INTEGER,PRIMARY KEY (dbId))")
        }
    }

    val MIGRATION_6_7: b_2 = object : b_2(6, 7) {
        override fun a(database: a_2) {
            database.r("ALTER TABLE user_im ADD COLUMN followingNum INTEGER")
        }
    }
}
