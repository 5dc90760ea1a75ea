/*
 * Runs on a timer to keep the socket connected while a valid account exists. When the socket is
 * down it logs a disconnect event and marks the monitor as disconnected and checking. It then asks
 * the worker to connect and schedules the monitor's check runnable for 20 seconds later. When the
 * socket is up it clears reconnecting and marks the monitor connected.
 */
package app.socket

import app.account.AccountManager
import app.analytics.EventType
import app.call.event.VideoCallManager
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import socket.WebSocketService
import java.util.TimerTask

internal class ReconnectTask(private val tasks: TaskScheduler) : TimerTask() {
    override fun run() {
        val accountInfo = AccountManager.getAccountInfo()
        // Without a valid account the task returns and leaves both the connection and the monitor
        // flags untouched.
        if (accountInfo == null || !accountInfo.valid()) {
            return
        }
        val monitor = tasks.tasks
        if (!WebSocketService.instance.socketWorker!!.connection!!.connected()) {
            // The event is logged only if a check was pending or the last known state was
            // connected; connected is then set false and pendingCheck cleared, so later ticks
            // while still down do not log again.
            if (monitor.pendingCheck || monitor.connected) {
                // Milliseconds since the last recorded connect, e.g. lastConnectTime 1,000 and now
                // 61,000 gives "60000".
                val free = System.currentTimeMillis() - WebSocketService.instance.lastConnectTime
                ClientEventLog("io_socket_disconnect", free.toString()).apply {
                    extData1 = "${VideoCallManager.SingletonHolder.instance.matching}"
                    extData2 = "${AccountManager.getAccountInfo() != null}"
                    extData3 = "${monitor.pendingCheck}"
                }.also {
                    LogServer.getInstance().logByType(EventType.ClientEvent, it)
                }
            }
            monitor.connected = false
            monitor.checking = true
            WebSocketService.instance.socketWorker!!.connectIfNeed()
            // Removing before posting keeps at most one queued check, and each tick restarts its
            // 20 second window.
            monitor.handler.removeCallbacks(monitor.checkTask)
            monitor.handler.postDelayed(monitor.checkTask, 20000)
            monitor.pendingCheck = false
        } else {
            monitor.reconnecting = false
            monitor.connected = true
        }
    }
}
