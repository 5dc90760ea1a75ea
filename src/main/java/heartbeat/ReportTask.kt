package heartbeat

import socket.WebSocketService as SocketManager
import java.util.TimerTask

/**
 * One heartbeat: tells the server over the socket that the user is still online.
 */
class ReportTask : TimerTask() {
    override fun run() {
        HeartbeatTimer.instance.lastReportTime = System.currentTimeMillis()
        SocketManager.instance.emit("heartbeat", org.json.JSONObject())
    }
}
