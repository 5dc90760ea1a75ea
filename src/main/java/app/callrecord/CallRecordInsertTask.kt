/*
 * Runs as an observable body that, once subscribed, opens the signed-in user's call record
 * database into the shared CallRecordDatabaseHolder if no instance is there yet. It then deletes
 * the stored rows whose call time equals the given record's.
 */
package app.callrecord

import android.content.Context
import app.account.AccountManager
import androidx.room.Room
import com.pelrito.meet.biz.entity.CallRecordInfo
import com.pelrito.meet.biz.im.callrecord.CallRecordDatabase
import observable.ObservableCreate
import source.EventConsumer

class CallRecordInsertTask(val context: Context, val callRecordInfo: CallRecordInfo) : EventConsumer<Any?> {
    val repository = CallRecordRepository.InstanceHolder.instance

    override fun subscribe(emitter: ObservableCreate.Emitter<Any?>) {
        if (CallRecordDatabaseHolder.database == null) {
            val userId = AccountManager.accountInfo!!.userInfo!!.userId!!
            // There is one file per user, so user id 42 opens "42_callrecord.sqlite"; the !! chain
            // above throws if no account or user id is set.
            val fileName = "${userId}_callrecord.sqlite"
            val builder = Room.databaseBuilder(
                context.applicationContext,
                CallRecordDatabase::class.java, fileName
            )
            builder.addMigrations(CallRecordDatabaseHolder.migration)
            builder.fallbackToDestructiveMigration()
            CallRecordDatabaseHolder.database = builder.build() as CallRecordDatabase
        }
        // callTime must be non-null, or this throws before any delete runs.
        CallRecordDatabaseHolder.database!!.callRecordDao().deleteByCallTime(callRecordInfo.callTime!!)
    }

}
