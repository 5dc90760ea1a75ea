package app.db

import android.text.TextUtils
import app.account.AccountManager
import com.appsflyer.internal.m_2
import com.pelrito.meet.App
import com.pelrito.meet.app.db.LivChatDatabase
import app.security.f_2
import app.dispatch.d0_2
import relay.Subject

object DatabaseHolder {
    var database: LivChatDatabase? = null
    val databaseReady: Subject<Boolean> =
        f_2.b("create<Boolean>()")

    fun initDatabase() {
        // Each guard returns without touching database or databaseReady, so callers may still see
        // a null database afterward.
        if (AccountManager.accountInfo == null) {
            return
        }
        if (AccountManager.accountInfo!!.userInfo == null) {
            return
        }
        val userId = m_2.a(AccountManager.accountInfo)
        if (TextUtils.isEmpty(userId)) {
            return
        }
        val builder =
            d0_2.a(
                App.instance!!.applicationContext, LivChatDatabase::class.java, userId + "database.sqlite"
            )
        // The migrations must chain 1 to 7 with no gap, or an upgrade from an older version cannot
        // find a path.
        builder.a(
            Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3, Migrations.MIGRATION_3_4, Migrations.MIGRATION_4_5,
            Migrations.MIGRATION_5_6, Migrations.MIGRATION_6_7
        )
        builder.c()
        database = builder.b() as LivChatDatabase
        // Sends true only after build() has succeeded.
        databaseReady.accept(true)
    }
}
