/*
 * Writes the connecting event and its arguments to the log buffer under the Live-SocketWorker tag.
 */
package live.socket

import app.common.LogBuffer
import io.socket.emitter.Emitter

/** Logs that the live socket is connecting. */
class ConnectingEventListener : Emitter.Listener {
    override fun call(vararg args: Any?) {
        LogBuffer.logWarning("Live-SocketWorker", "EVENT_CONNECTING ${args.contentToString()}")
    }
}
