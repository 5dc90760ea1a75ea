/*
 * Forwards the first argument of each responseEvent, cast to JSONObject, to the worker's command
 * dispatch.
 */
package live.socket

import org.json.JSONObject
import io.socket.emitter.Emitter

class ResponseEventListener(private val worker: SocketWorker) : Emitter.Listener {
    override fun call(vararg os: Any?) {
        worker.dispatchCommand(os[0] as JSONObject)
    }
}
