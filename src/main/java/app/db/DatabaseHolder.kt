/*
 * Opens the per-account Room database and publishes it through a shared mutable field, then
 * signals readiness on a Subject by sending true. Code that reads the database must make sure
 * initDatabase has run, as UserInfoStore does when it finds the field null.
 */
package app.db

import android.text.TextUtils
import app.account.AccountManager
import app.common.AppContextHolder
import com.pelrito.meet.app.db.LivChatDatabase
import androidx.room.Room
import relay.Subject

object DatabaseHolder {
    var database: LivChatDatabase? = null
    val databaseReady: Subject<Boolean> =
        Subject.create()

    fun initDatabase() {
        // A missing account, missing userInfo or empty userId returns without building a database
        // or sending a signal.
        if (AccountManager.accountInfo == null) {
            return
        }
        if (AccountManager.accountInfo!!.userInfo == null) {
            return
        }
        val userId = AccountManager.accountInfo!!.userId
        if (TextUtils.isEmpty(userId)) {
            return
        }
        val builder =
            Room.databaseBuilder(
                AppContextHolder.context, LivChatDatabase::class.java, userId + "database.sqlite"
            )
        builder.addMigrations(
            Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3, Migrations.MIGRATION_3_4, Migrations.MIGRATION_4_5,
            Migrations.MIGRATION_5_6, Migrations.MIGRATION_6_7
        )
        // Allows the blocking DAO methods to run on the main thread.
        builder.allowMainThreadQueries()
        database = builder.build()
        databaseReady.accept(true)
    }
}
