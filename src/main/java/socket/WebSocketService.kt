/*
 * Keeps one shared long-connection service. Each connect call replaces its SocketWorker, and
 * events are sent through the current one.
 */
package socket

import app.account.AccountManager
import app.account.util.EventStreams
import app.home.handlers.ActionConsumer
import socket.SocketWorker.Companion.WEBSOCKET_ADDRESS
import io.socket.thread.EventThread
import org.json.JSONObject

class WebSocketService {
    val socketWorkers : HashMap<String, SocketWorker> = HashMap()

    private object InstanceHolder {
        val instance = WebSocketService()
    }

    init {
        System.out.println("=========WebSocketService registerEvent")
        EventStreams.notificationStream.subscribe(ActionConsumer(this, 3))
    }

    fun connect() {
        val account = AccountManager.accountInfo
        // Without a valid account nothing changes, not even lastConnectTime.
        if (account == null || !account.valid()) {
            return
        }
        val token = account.token!! // 获得长连接授权码
        lastConnectTime = System.currentTimeMillis()
        // 获取是否已经存在了这个长连接
        val findConnection: SocketWorker? = socketWorkers.get(WEBSOCKET_ADDRESS)
        // The old worker is marked closed before its socket is disconnected, so its late messages
        // are dropped and its timeouts do not reconnect.
        if (findConnection != null && !findConnection.isClosed) {
            findConnection.isClosed = true
            val oldSocket = findConnection.connection
            if (oldSocket != null) {
                EventThread.exec { oldSocket.disconnect() }
            }
        }
        socketWorker = SocketWorker(token)
        // connect stores workers only under WEBSOCKET_ADDRESS, so each new worker replaces the
        // previous entry and matches socketWorker.
        socketWorkers[WEBSOCKET_ADDRESS] = socketWorker!!
        System.out.println("=========createConnectionWithSocketIo")
    }

    var lastConnectTime = 0L
    var socketWorker: SocketWorker? = null

    /** Sends an event on the current long connection; without one nothing is sent. */
    fun emit(event: String, data: JSONObject) {
        socketWorker?.connection?.emit(event, data)
    }

    companion object {
        val instance = InstanceHolder.instance
    }
}
