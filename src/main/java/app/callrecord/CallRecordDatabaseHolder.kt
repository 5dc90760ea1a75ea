/*
 * Holds a shared nullable CallRecordDatabase reference and a Room migration that lets a version 1
 * database open as version 2.
 */
package app.callrecord

import com.pelrito.meet.biz.im.callrecord.CallRecordDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CallRecordDatabaseHolder {

    var database: CallRecordDatabase? = null

    val migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // No schema changes are needed for this step.
        }
    }

}
