/*
 * Handles the socket's connect event. It logs the event arguments, reports a success trace with no
 * message to the live log server, and then pushes true onto SocketWorkerBus.connectSubject so that
 * subscribers learn the socket is up.
 */
package live.socket

import app.common.LogBuffer
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveTraceLog
import io.socket.emitter.Emitter

class ConnectEventListener : Emitter.Listener {
    override fun call(vararg os: Any?) {
        os?.let {
            LogBuffer.logWarning(
                "Live-SocketWorker",
                "EVENT_CONNECT ${os}"
            )
        }
        val log_type = LiveLogEvent2.SocketDisconnectTotal
        // Unlike the disconnect listener's code -103, createOkWithMsg(null) records this event as
        // a success.
        val liveTraceLog = LiveTraceLog.LiveTraceLogFactory.createOkWithMsg(null)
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
        SocketWorkerBus.connectSubject.accept(true)
    }
}
