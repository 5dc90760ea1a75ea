/*
 * The companion and every holder object are all LogBuffer instances, and all their calls end in
 * write. write checks the one threshold kept in the companion's level, so setting it through
 * LogBuffer.level or Logger2.level affects every holder. The many short methods only pick a
 * priority, and the vararg forms also format the message first.
 */
package app.common

import android.util.Log

/**
 * The app's one logger. Every part writes its lines through it, under whichever of the
 * holder names it reaches it by (they all write to the same log); a line goes to logcat
 * when its priority is at least [level].
 */
open class LogBuffer {

    fun log(tag: String?, msg: String?) = write(Log.INFO, tag, msg)

    /**
     * A call with exactly two strings resolves to the non-vararg log(tag, msg). This overload is
     * reached only with extra arguments or a non-String second argument, and it logs under the tag
     * "log".
     */
    fun log(format: String?, vararg args: Any?) = write(Log.INFO, "log", format(format, args))

    fun logImportant(tag: String?, msg: String?) = write(Log.WARN, tag, msg)

    fun logDebug(tag: String?, msg: String?) = write(Log.DEBUG, tag, msg)

    fun logInfo(tag: String?, msg: String?) = write(Log.INFO, tag, msg)

    fun logWarning(tag: String?, msg: String?) = write(Log.WARN, tag, msg)

    fun logError(tag: String?, msg: String?) = write(Log.ERROR, tag, msg)

    fun logD(tag: String?, msg: String?) = logDebug(tag, msg)

    fun logI(tag: String?, msg: String?) = logInfo(tag, msg)

    fun logW(tag: String?, msg: String?) = logWarning(tag, msg)

    /**
     * Example: d("t", "id=%d", 5) writes "id=5" at DEBUG. With no arguments the message is written
     * unchanged, so a stray % in it is never parsed.
     */
    fun v(tag: String?, msg: String?, vararg args: Any?) = write(Log.VERBOSE, tag, format(msg, args))

    fun d(tag: String?, msg: String?, vararg args: Any?) = write(Log.DEBUG, tag, format(msg, args))

    fun i(tag: String?, msg: String?, vararg args: Any?) = write(Log.INFO, tag, format(msg, args))

    fun w(tag: String?, msg: String?, vararg args: Any?) = write(Log.WARN, tag, format(msg, args))

    fun verbose(tag: String?, msg: String?) = v(tag, msg)

    fun debug(tag: String?, msg: String?) = d(tag, msg)

    fun info(tag: String?, msg: String?) = i(tag, msg)

    fun warning(tag: String?, msg: String?) = w(tag, msg)

    fun error(tag: String?, msg: String?) = logError(tag, msg)

    protected fun write(priority: Int, tag: String?, msg: String?) {
        // Example: with level at Log.WARN, info and debug lines are dropped while warning and
        // error lines go through. The default of DEBUG drops only verbose lines.
        if (priority >= level) {
            // A null tag is logged as "LogBuffer" and a null message as the text "null".
            Log.println(priority, tag ?: "LogBuffer", msg ?: "null")
        }
    }

    private fun format(format: String?, args: Array<out Any?>): String? =
        if (format == null || args.isEmpty()) format else String.format(format, *args)

    /**
     * The companion is itself a logger, so LogBuffer.i(...) and the instance, INSTANCE, global,
     * getInstance and getLogger forms all reach this one object.
     */
    companion object : LogBuffer() {
        /** Lines below this priority (android.util.Log's constants) are dropped. */
        @JvmField
        var level: Int = Log.DEBUG

        @JvmField
        val instance: LogBuffer = this

        @JvmField
        val INSTANCE: LogBuffer = this

        @JvmField
        val global: LogBuffer = this

        fun getInstance(): LogBuffer = this

        fun getLogger(): LogBuffer = this
    }

    /**
     * Each holder object below is a separate LogBuffer instance. They all filter alike because
     * write reads the companion's level.
     */
    object Holder : LogBuffer() {
        @JvmField
        val instance: LogBuffer = this
        val INSTANCE: LogBuffer get() = this
    }

    object InstanceHolder : LogBuffer() {
        @JvmField
        val instance: LogBuffer = this
        val INSTANCE: LogBuffer get() = this
    }

    object SingletonHolder : LogBuffer() {
        @JvmField
        val instance: LogBuffer = this
        val INSTANCE: LogBuffer get() = this
    }

    object Default : LogBuffer() {
        @JvmField
        val instance: LogBuffer = this
    }

    object Logger : LogBuffer()

    object XLogger : LogBuffer()

    /** The same log, as the parts that call it Logger2 see it. */
    object Logger2 : LogBuffer() {
        @JvmField
        val instance: LogBuffer = this

        val Default: LogBuffer get() = this

        /**
         * Refers to the companion, not to Logger2 itself.
         */
        val logBuffer: LogBuffer get() = LogBuffer

        var level: Int
            get() = LogBuffer.level
            set(value) {
                LogBuffer.level = value
            }

        val logLevel: Int get() = LogBuffer.level

        /**
         * Always logs under the tag "network" at DEBUG.
         */
        fun network(message: String?) = write(Log.DEBUG, "network", message)

        object Holder : LogBuffer() {
            @JvmField
            val instance: LogBuffer = this
        }

        object InstanceHolder : LogBuffer() {
            @JvmField
            val instance: LogBuffer = this
        }

        object LogHelper : LogBuffer()
    }
}
