/*
 * A single shared holder for the launch start time; startTime reads 0 until it is set.
 */
package launch

/** When this launch started (System.currentTimeMillis()), set by App. */
class LaunchTracker {
    var startTime: Long = 0L

    companion object {
        @JvmField
        val instance = LaunchTracker()
    }
}
