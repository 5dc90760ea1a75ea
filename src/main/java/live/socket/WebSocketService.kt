package live.socket

import app.account.util.EventStreams
import app.common.LogBuffer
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
        // Every non-null notification creates a fresh worker; the earlier one is neither closed
        // nor unsubscribed.
        EventStreams.notificationStream.subscribe {
            println("=========WebSocketService event:$it, ${it != null}")
            it?.let {
                LogBuffer.logWarning(
                    Constants.LiveSocket_Client_LOG_TAG,
                    "start Init socketWorker."
                )
                socketWorker = SocketWorker(HaatAccessKeyManager.haatAccessKey)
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
