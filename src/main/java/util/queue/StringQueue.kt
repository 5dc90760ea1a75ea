/*
 * Holds a shared, unsynchronized list of nullable strings; trimming and lookups are left to the
 * callers.
 */
package util.queue

/**
 * The most recent received-message timestamps already reported (the call screen keeps at most 100,
 * oldest first), so one message is never reported twice.
 */
object StringQueue {
    @JvmField
    val urls = ArrayList<String?>()
}
