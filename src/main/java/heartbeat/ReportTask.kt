/*
 * A timer task that stamps the report time and then emits an empty JSON heartbeat event on the
 * shared socket.
 */
package heartbeat

import socket.WebSocketService
import java.util.TimerTask

/**
 * One heartbeat: tells the server over the socket that the user is still online.
 */
class ReportTask : TimerTask() {
    override fun run() {
        // The time is stamped before emitting, so CheckTask counts the attempt even if the emit
        // throws.
        HeartbeatTimer.instance.lastReportTime = System.currentTimeMillis()
        WebSocketService.instance.emit("heartbeat", org.json.JSONObject())
    }
}
