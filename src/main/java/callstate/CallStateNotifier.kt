/*
 * Declares one single-method listener. Because it is a fun interface, Kotlin callers can pass a
 * lambda.
 */
package callstate

/** Call-state notices. */
object CallStateNotifier {
    /** Told when the user moves to another live room (its id; null for none). */
    fun interface CallListener {
        fun onRoomChanged(roomId: String?)
    }
}
