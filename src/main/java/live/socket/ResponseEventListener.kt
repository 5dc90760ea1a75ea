package live.socket

import org.json.JSONObject
import io.socket.emitter.Emitter.Listener as a_3

class ResponseEventListener(private val worker: SocketWorker) : a_3 {
    override fun call(vararg os: Any?) {
        // Only the first argument is read; it must be a JSONObject or the cast throws.
        worker.dispatchCommand(os[0] as JSONObject)
    }
}
