package socket

import org.json.JSONObject

class ResponseEventListener(val worker: SocketWorker) : zh.a_2.a_3 {
    override fun call(vararg args: Any?) {
        // The first argument must be a JSONObject; anything else throws a cast error.
        val jsonObject = args[0] as JSONObject
        worker.handleMessage(jsonObject)
    }
}
