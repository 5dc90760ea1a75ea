/*
 * Sends replies from the response event through the same handleMessage path as pushed messages.
 */
package socket

import io.socket.emitter.Emitter
import org.json.JSONObject

class ResponseEventListener(val worker: SocketWorker) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        val jsonObject = args[0] as JSONObject
        worker.handleMessage(jsonObject)
    }
}
