/*
 * Batches preference writes in memory and writes them to the wrapped SharedPreferences later in
 * one editor. put records the newest value per key and schedules a single delayed main-thread
 * message; when that message arrives, or when a caller invokes commitToDisk directly, the batch is
 * taken under the map's lock and written. A key written several times before a flush is stored
 * only once, with its last value.
 */
package storage

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Preferences whose writes are kept in memory and written to [target] in one go shortly after
 * (message [MSG_WRITE] on [handler]), or at once with [commitToDisk].
 */
class FastSharedPreferences(val target: SharedPreferences) {

    /**
     * Key to newest unsaved value; a null value means the key is removed on the next flush. Every
     * read or write of this map holds its own lock.
     */
    private val pending = HashMap<String, Any?>()

    /**
     * Marked volatile so other threads can read it without taking the map's lock.
     */
    @Volatile
    var hasPendingWrite = false

    /**
     * Bound to the main looper, so scheduled flushes always run on the main thread and use apply.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_WRITE) {
                commitToDisk(true)
            }
        }
    }

    /** Keeps [value] (a String, Int, Long, Float, Boolean, or null to remove) for [key]. */
    fun put(key: String, value: Any?) {
        synchronized(pending) {
            pending[key] = value
            hasPendingWrite = true
        }
        // Only the first unsaved put schedules a flush, and later puts do not push it back. For
        // example, puts at 0 ms and 900 ms are both written at about 1000 ms.
        if (!handler.hasMessages(MSG_WRITE)) {
            handler.sendEmptyMessageDelayed(MSG_WRITE, WRITE_DELAY_MS)
        }
    }

    /** Writes every kept value to [target]; [async] applies instead of committing. */
    fun commitToDisk(async: Boolean) {
        // Cancels any scheduled flush, because this call writes everything that is pending now.
        handler.removeMessages(MSG_WRITE)
        // Copies and clears the map under the lock, so puts that arrive while the editor runs go
        // into the next batch and are not lost.
        val values = synchronized(pending) {
            val copy = HashMap(pending)
            pending.clear()
            hasPendingWrite = false
            copy
        }
        val editor = target.edit()
        for ((key, value) in values) {
            // A value of any type outside these cases matches no branch and is dropped without a
            // write.
            when (value) {
                null -> editor.remove(key)
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Boolean -> editor.putBoolean(key, value)
            }
        }
        // apply returns at once and writes in the background; commit blocks until the write is
        // done.
        if (async) editor.apply() else editor.commit()
    }

    companion object {
        const val MSG_WRITE = 21310
        const val WRITE_DELAY_MS = 1000L
    }
}
