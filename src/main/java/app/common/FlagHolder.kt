/*
 * Holds one process-wide flag, which starts false and is read and written through
 * InstanceHolder.instance.
 */
package app.common

/**
 * The app's background switch as last reported to the server: the call state observers flip it,
 * and each change is sent by an AuthTokenTask.
 */
class FlagHolder {
    @JvmField
    var enabled = false

    object InstanceHolder {
        @JvmField
        val instance = FlagHolder()
    }
}
