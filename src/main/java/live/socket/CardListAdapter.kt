/*
 * Logs all arguments of the connect_error event under the Live-SocketWorker tag and does nothing
 * else.
 */
package live.socket

import app.common.LogBuffer
import io.socket.emitter.Emitter

/** The live socket's connect_error listener: logs the error; socket.io's own reconnection retries. */
class CardListAdapter : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // contentToString prints each argument, not the array's identity.
        LogBuffer.logWarning("Live-SocketWorker", "EVENT_CONNECT_ERROR ${args.contentToString()}")
    }
}
