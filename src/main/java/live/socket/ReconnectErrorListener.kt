/*
 * Writes every reconnect_error event with its arguments to the log buffer under the
 * Live-SocketWorker tag.
 */
package live.socket

import app.common.LogBuffer
import io.socket.emitter.Emitter

/** Logs a failed reconnect attempt of the live socket. */
class ReconnectErrorListener : Emitter.Listener {
    override fun call(vararg args: Any?) {
        LogBuffer.logWarning("Live-SocketWorker", "EVENT_RECONNECT_ERROR ${args.contentToString()}")
    }
}
