/*
 * On disconnect, logs the first event argument if there is one and reports a trace with code -103
 * to the live log server. It then asks the worker to reconnect unless the worker is closed.
 */
package live.socket

import app.common.LogBuffer
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveTraceLog
import io.socket.emitter.Emitter

class DisconnectEventListener(private val worker: SocketWorker) : Emitter.Listener {
    override fun call(vararg os: Any?) {
        os?.let {
            LogBuffer.logWarning(
                "Live-SocketWorker",
                "EVENT_DISCONNECT ${os.takeIf { it.isNotEmpty() }?.let { it[0] }}"
            )
        }
        val log_type = LiveLogEvent2.SocketDisconnectTotal
        // Only a String first argument becomes the header. Any other type, or an empty argument
        // list, gives null.
        val header = os?.takeIf { it.isNotEmpty() }?.let { it[0] } as? String?
        val liveTraceLog =
            LiveTraceLog.LiveTraceLogFactory.createWithCode(-103, header)
        LiveLogServer.instance.logEvent(
            log_type.log_type,
            log_type.subtype,
            "event",
            false,
            liveTraceLog,
            null,
            log_type.event_type,
            log_type.event_name
        )
        // reconnect() itself gives up once retryCount reaches maxRetries.
        if (!worker.isClosed) {
            // 重连
            worker.reconnect()
        }
    }
}
