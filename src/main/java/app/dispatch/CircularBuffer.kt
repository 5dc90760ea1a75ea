/*
 * Holds a volatile on switch and a fixed-size flag array, all false at first, whose volatile dirty
 * marker lets other threads see a change.
 */
package app.dispatch

/**
 * A ring of slots with one flag each, switched off by LiveTaskRunnable (kind 0): under the
 * buffer's lock it is marked inactive, then under the state's lock every flag is cleared and the
 * state marked dirty so readers know it changed.
 */
class CircularBuffer(size: Int) {
    @Volatile
    var active = true
    val state = State(size)

    class State(size: Int) {
        val flags = BooleanArray(size)
        @Volatile
        var dirty = false
    }
}
