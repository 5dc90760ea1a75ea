/*
 * On a connect timeout, logs the arguments and asks the owning worker to reconnect, unless the
 * worker has been marked closed.
 */
package live.socket

import app.common.LogBuffer
import io.socket.emitter.Emitter

class ConnectTimeoutListener(private val worker: SocketWorker) : Emitter.Listener {
    override fun call(vararg os: Any?) {
        LogBuffer.logWarning(
            "Live-SocketWorker",
            "EVENT_CONNECT_TIMEOUT ${os}"
        )
        if (!worker.isClosed) {
            // 重连
            worker.reconnect()
        }
    }
}
