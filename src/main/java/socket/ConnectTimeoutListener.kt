/*
 * On a socket.io connect timeout, asks the worker for another attempt unless it is closed;
 * reconnect enforces the attempt limit.
 */
package socket

import io.socket.emitter.Emitter
import app.common.LogBuffer

internal class ConnectTimeoutListener(val worker: SocketWorker) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        LogBuffer.i("SocketWorker", "EVENT_CONNECT_TIMEOUT $args")
        if (!worker.isClosed) {
            worker.reconnect()
        }
    }
}
