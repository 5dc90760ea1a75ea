/*
 * Keeps call records in a per-user Room database stored in CallRecordDatabaseHolder, which is
 * opened lazily by whichever call reaches it first and then shared. save is the write path: it
 * marks the repository dirty, counts missed calls into preferences, and runs CallRecordSaveTask on
 * the IO scheduler. That task calls the static insert, and its result reaches CallbackDispatcher
 * on the main thread. getAllRecords reads every stored row from the same database.
 */
package app.callrecord

import android.content.Context
import android.text.TextUtils
import app.account.AccountManager
import app.callbacks.CallbackDispatcher
import androidx.room.Room
import plugins.RxCreator
import calltype.CallTypeKeys
import com.pelrito.meet.biz.entity.CallRecordInfo
import com.pelrito.meet.biz.im.callrecord.CallRecordDatabase
import io.reactivex.android.schedulers.AndroidSchedulers
import observable.ObservableCreate
import prefs.Prefs
import schedulers.IoScheduler

class CallRecordRepository {
    /**
     * Process-wide instance, but it is a mutable var, so readers see whatever was assigned last.
     */
    object InstanceHolder {
        @JvmField
        var instance = CallRecordRepository()
    }

    /**
     * Set to true on every save; nothing in this class resets it.
     */
    var dirty = false

    companion object {
        @JvmStatic
        fun getAllRecords(context: Context): List<CallRecordInfo> {
            if (CallRecordDatabaseHolder.database == null) {
                val userId = AccountManager.accountInfo!!.userInfo!!.userId!!
                val fileName = "${userId}_callrecord.sqlite"
                val builder = Room.databaseBuilder(
                    context.applicationContext,
                    CallRecordDatabase::class.java, fileName
                )
                builder.addMigrations(CallRecordDatabaseHolder.migration)
                // If no migration covers a version change, Room drops and recreates the tables,
                // losing the stored records.
                builder.fallbackToDestructiveMigration()
                CallRecordDatabaseHolder.database = builder.build() as CallRecordDatabase
            }
            return CallRecordDatabaseHolder.database!!.callRecordDao().getAll()
        }

        fun insert(context: Context, callRecordInfo: CallRecordInfo) {
            if (CallRecordDatabaseHolder.database == null) {
                val userId = AccountManager.accountInfo!!.userInfo!!.userId!!
                val fileName = "${userId}_callrecord.sqlite"
                val builder = Room.databaseBuilder(
                    context.applicationContext,
                    CallRecordDatabase::class.java, fileName
                )
                builder.addMigrations(CallRecordDatabaseHolder.migration)
                builder.fallbackToDestructiveMigration()
                CallRecordDatabaseHolder.database = builder.build() as CallRecordDatabase
            }
            // Copies the six fields into a new CallRecord row; the caller's CallRecordInfo object
            // is not stored itself.
            var record = CallRecord()
            record.userId = callRecordInfo.userId
            record.userName = callRecordInfo.userName
            record.gender = callRecordInfo.gender
            record.callType = callRecordInfo.callType
            record.callDuration = callRecordInfo.callDuration
            record.callTime = callRecordInfo.callTime
            CallRecordDatabaseHolder.database!!.callRecordDao().insert(record)
        }
    }

    fun save(context: Context, callRecordInfo: CallRecordInfo) {
        dirty = true
        // Only records whose callType equals MISSED bump the counter.
        if (TextUtils.equals(callRecordInfo.callType, CallTypeKeys.MISSED)) {
            val instance = MissCallObserver.InstanceHolder.INSTANCE
            // Pre-increment, so a count of 3 becomes 4, and 4 is written under miss_call in the
            // SUGAR_DATA preferences.
            val missCallCount = ++instance.missCallCount
            Prefs.getPreferences(context, "SUGAR_DATA")
                .edit()
                .putInt("miss_call", missCallCount)
                .apply()
        }
        // The counter has already changed on the calling thread before this insert runs, so a
        // missed call is counted even if the insert later fails.
        RxCreator.onAssembly(ObservableCreate(CallRecordSaveTask(this,context,callRecordInfo)))
            .subscribeOn(IoScheduler.io)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackDispatcher(callRecordInfo,2))
    }
}
