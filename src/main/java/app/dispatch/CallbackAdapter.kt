/*
 * Serves two unrelated callbacks, and the meaning of owner and payload depends on the entry point:
 * subscribe reads them as a CallRecordRepository and a Context, while accept reads them as a
 * NoOpStreamListener and a VideoCallManager. The call record database is kept in
 * CallRecordDatabaseHolder. It is built on the first subscribe and reused afterwards.
 */
package app.dispatch

import android.content.Context
import app.account.AccountManager
import app.call.event.NoOpStreamListener
import app.call.event.VideoCallManager
import app.callrecord.CallRecordDatabaseHolder
import app.callrecord.CallRecordRepository
import app.common.LogBuffer
import com.pelrito.meet.biz.im.callrecord.CallRecordDatabase
import com.pelrito.meet.biz.liv.model.VideoChatMessage
import androidx.room.Room
import source.EventConsumer
import functions.ValueConsumer
import observable.ObservableCreate

class CallbackAdapter(
    val owner: Any,
    val payload: Any
) : EventConsumer<Any?>, ValueConsumer {

    /** Opens the call record database if needed and clears it; the emitter is not signalled. */
    override fun subscribe(emitter: ObservableCreate.Emitter<Any?>) {
        val repo = owner as CallRecordRepository
        val context = payload as Context
        // The database file is per user: a user id of 42 gives the file 42_callrecord.sqlite.
        if (CallRecordDatabaseHolder.database == null) {
            // Needs a signed-in account with user info and a user id. If any of these is null, the
            // !! throws before the holder is set, so the next subscribe tries again.
            val account = AccountManager.getAccountInfo()!!
            val userInfo = account.userInfo!!
            val userId = userInfo.userId!!
            val builder = Room.databaseBuilder(
                context.applicationContext,
                CallRecordDatabase::class.java,
                userId + "_callrecord.sqlite"
            )
            builder.addMigrations(CallRecordDatabaseHolder.migration)
            // Main-thread queries are allowed, so deleteAll below may run on whatever thread the
            // emitter runs on.
            builder.allowMainThreadQueries()
            CallRecordDatabaseHolder.database = builder.build() as CallRecordDatabase
        }
        val database = CallRecordDatabaseHolder.database!!
        database.callRecordDao().deleteAll()
    }

    override fun accept(obj: Any?) {
        val listener = owner as NoOpStreamListener
        val manager = payload as VideoCallManager
        val message = obj as VideoChatMessage
        LogBuffer.Holder.INSTANCE.log("log2", "VideoChatManager receive on chat")
        // Hands the message to the call state machine as event 6, after logging that it arrived.
        manager.stateMachine.dispatchEvent(6, message)
    }
}
