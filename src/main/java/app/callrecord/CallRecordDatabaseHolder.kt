package app.callrecord

import com.pelrito.meet.biz.im.callrecord.CallRecordDatabase
import dbmigration.SchemaMigration
import sqlitedb.DatabaseConnection

/**
 * Holds the single call record database reference and its migrations.
 */
object CallRecordDatabaseHolder {

    var database: CallRecordDatabase? = null

    /**
     * The 1 to 2 step only bumps the version, so existing data is kept.
     */
    val migration = object : SchemaMigration(1, 2) {
        override fun migrate(database: DatabaseConnection) {
            // No schema changes are needed for this step.
        }
    }

}
