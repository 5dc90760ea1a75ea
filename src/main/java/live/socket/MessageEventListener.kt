package live.socket

import org.json.JSONObject
import io.socket.emitter.Emitter.Listener as a_3

class MessageEventListener(private val worker: SocketWorker) : a_3 {
    override fun call(vararg os: Any?) {
        // Same contract as the response listener: first argument cast to JSONObject, rest ignored.
        worker.dispatchCommand(os[0] as JSONObject)
    }
}
