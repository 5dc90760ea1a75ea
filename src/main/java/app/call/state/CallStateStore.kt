/*
 * One shared instance; state stays null until a call request is accepted.
 */
package app.call.state

/**
 * The call state entered by a call placed from a live room, set when the server accepts the call
 * request.
 */
class CallStateStore {
    var state: CallState? = null

    companion object {
        @JvmField
        val instance = CallStateStore()
    }
}
