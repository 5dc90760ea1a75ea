package socket

import app.common.LogBuffer

internal class ConnectTimeoutListener(val worker: SocketWorker) : zh.a_2.a_3 {
    override fun call(vararg args: Any?) {
        LogBuffer.i("SocketWorker", "EVENT_CONNECT_TIMEOUT $args")
        // A worker closed on purpose is not reconnected after a timeout.
        if (!worker.isClosed) {
            worker.reconnect()
        }
    }
}
