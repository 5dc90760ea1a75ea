/*
 * Holds shared connection flags and two runnables, both posted to a main-looper handler, that
 * verify the socket after a drop. ConnectCheckRunnable reads the socket state. If the socket is
 * down it calls connect and schedules ReconnectResultRunnable 20 seconds later; if it is up it
 * clears reconnecting. ReconnectResultRunnable stores the real state and logs success or failure.
 * On a failure outside a match it shows a server-failure dialog at most once per instance.
 */
package app.socket

import android.os.Handler
import android.os.Looper
import app.analytics.EventType
import app.call.event.ReconnectDialogListener
import app.call.event.VideoCallManager
import app.chat2.ChatManager
import app.common.DialogHelper
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import socket.WebSocketService
import strings.StringResources

class SocketMonitor {

    @JvmField var reconnecting: Boolean = false
    var connected: Boolean = false
    /**
     * Set before the dialog is shown and never cleared in this class, so the dialog appears at
     * most once per instance, even if showing it throws.
     */
    var failReported = false
    var checking: Boolean = false

    @JvmField var handler: Handler = Handler(Looper.getMainLooper())
    var pendingCheck = true
    @JvmField var checkTask = ConnectCheckRunnable()
    var reconnectTask = ReconnectResultRunnable()

    inner class ReconnectResultRunnable: Runnable {
        override fun run() {
            // The live socket state, not the flag, decides the outcome; connected is overwritten
            // with it before branching.
            val actual = WebSocketService.instance.socketWorker!!.connection!!.connected()
            val isMatching = VideoCallManager.SingletonHolder.instance.matching
            connected = actual
            if (actual) {
                ClientEventLog("io_socket_recon_success", "$isMatching").also {
                    it.extData1 = "${ChatManager.wasConnected()}"
                    LogServer.getInstance().logByType(EventType.ClientEvent, it)
                }
                reconnecting = false
            } else {
                ClientEventLog("io_socket_recon_failed", "$isMatching").also {
                    it.extData1 = "${ChatManager.wasConnected()}"
                    LogServer.getInstance().logByType(EventType.ClientEvent, it)
                }
                // During a match a failed reconnect only keeps reconnecting true and shows no
                // dialog.
                if (isMatching) {
                    reconnecting = true
                } else {
                    reconnecting = false
                    if (!failReported) {
                        failReported = true
                        val instance = VideoCallManager.SingletonHolder.instance
                        // Any exception from showing the dialog is caught and printed;
                        // failReported is already true, so the dialog is not retried.
                        try {
                            DialogHelper.showSingleButtonDialog(
                                instance.homeActivity,
                                StringResources.getString("connect_server_fail"),
                                ReconnectDialogListener()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    inner class ConnectCheckRunnable : Runnable {
        override fun run() {
            val socket2 = WebSocketService.instance.socketWorker!!.connection!!
            val connected2 = socket2.connected()
            // A failed check starts a new connect attempt; the result runnable later decides
            // between success and failure.
            if (!connected2) {
                WebSocketService.instance.connect()
                // check the reconnect result after 20 seconds
                handler.removeCallbacks(reconnectTask)
                handler.postDelayed(reconnectTask, 20000)
            } else {
                // The connect time is refreshed only when checking was set by the reconnect path;
                // the disconnect event measures elapsed time from this value.
                if (checking) {
                    WebSocketService.instance.lastConnectTime = System.currentTimeMillis()
                }
                reconnecting = false
            }
            // Both branches reset checking and copy the observed state into connected.
            checking = false
            connected = connected2
        }
    }
}
