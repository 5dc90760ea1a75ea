package live.socket

import app.account.AccountManager
import app.account.util.EventStreams
import app.common.LogBuffer
import io.socket.thread.EventThread
import org.json.JSONObject

class WebSocketService {

    // 单例对象
    companion object {
        /**
         * The holder object builds the instance lazily on first access, and the JVM guarantees
         * that happens only once.
         */
        val instance: WebSocketService = WebSocketService.SingletonHolder.instance
    }

    // 静态内部类持有单例
    private object SingletonHolder {
        val instance = WebSocketService()
    }

    private var socketWorker: SocketWorker? = null

    init {
        println("=========WebSocketService registerEvent")
        // Every non-null notification creates a fresh worker; the earlier one is marked closed and
        // its socket shut first, as the main socket's service does.
        EventStreams.notificationStream.subscribe {
            println("=========WebSocketService event:$it, ${it != null}")
            it?.let {
                LogBuffer.logWarning(
                    "Live-SocketWorker",
                    "start Init socketWorker."
                )
                socketWorker?.let { old ->
                    old.isClosed = true
                    old.socket?.let { s -> EventThread.exec { s.disconnect() } }
                }
                // The live socket is authorised with the signed-in account's token, as the main socket is.
                socketWorker = SocketWorker(AccountManager.accountInfo?.token ?: "")
                SocketWorkerBus.socketWorkerSubject.accept(socketWorker)
            }
        }
    }

    private val socketWorkers = hashMapOf<String, SocketWorker>()

    fun emit(args: JSONObject, event: String) {
        // Events are dropped silently when no worker exists yet or the worker is closed.
        socketWorker?.takeIf { !it.isClosed }?.let {
            LogBuffer.logDebug(
                "Live-SocketWorker",
                "emit event:$event args:$args"
            )
            it.socket!!.emit(event, args)
        }
    }
}
