/*
 * Maps preference file names to entries that may each hold a FastSharedPreferences.
 */
package storage

/**
 * The preference files opened through [FastSharedPreferences], by name, so pending writes can be
 * flushed when the app's main page closes.
 */
object SpRegistry {
    class Entry(val preferences: FastSharedPreferences?)

    @JvmField
    val cache = HashMap<String, Entry>()
}
