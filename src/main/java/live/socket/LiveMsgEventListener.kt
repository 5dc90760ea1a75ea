/*
 * Logs each liveMsgEvent and hands its first argument to the worker's command dispatch; that
 * argument must be a JSONObject, or the cast throws.
 */
package live.socket

import app.common.LogBuffer
import org.json.JSONObject
import io.socket.emitter.Emitter

class LiveMsgEventListener(private val worker: SocketWorker) : Emitter.Listener {
    override fun call(vararg os: Any?) {
        LogBuffer.logDebug(
            "Live-SocketWorker",
            "liveMsgEvent ${os}"
        )
        worker.dispatchCommand(os[0] as JSONObject)
    }
}
