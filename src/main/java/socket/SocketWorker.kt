/*
 * Owns one socket.io long connection opened with an account token, and routes incoming commands to
 * registered dispatchers. Construction configures the client, publishes the worker and attaches
 * listeners, then queues the connect on socket.io's EventThread. Response and push events both
 * reach handleMessage, which drops everything once isClosed is set. Accepted commands go to the
 * dispatcher registered under their "command" name. Connect timeouts call reconnect, which allows
 * three attempts until connectIfNeed resets the count.
 */
package socket

import android.text.TextUtils
import app.account.util.EventStreams
import app.analytics.SocketEventTracker
import com.pelrito.meet.utils.logger.SocketEvent
import app.common.LogBuffer
import app.detail.presenter.HomeEventDispatcher
import app.call.event.ChatEventDispatcher
import app.network2.RandomParamInterceptor
import app.retrofit.RetrofitProvider
import org.json.JSONObject
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.thread.EventThread
import okhttp3.OkHttpClient

class SocketWorker(token: String) {
    /**
     * The limit reconnect checks: counts 0, 1 and 2 each connect, and a fourth call only logs and
     * returns.
     */
    private val maxReconnectAttempts = 3
    var connection: Socket? = null
        private set
    /**
     * Dispatchers keyed by command name; registerHandler fills this map and handleMessage looks
     * commands up in it.
     */
    private val handlers: HashMap<String, ChatEventDispatcher> = HashMap()
    private var reconnectCount = 0
    /**
     * WebSocketService sets this when a newer worker replaces this one; after that, messages are
     * dropped and nothing here reconnects.
     */
    var isClosed = false

    fun reconnect() {
        if (reconnectCount >= maxReconnectAttempts) {
            LogBuffer.i("SocketWorker", "长连接连接超时")
            return
        }
        if (reconnectCount > 0) {
            LogBuffer.i("SocketWorker", "reconnect $reconnectCount")
        } else {
            LogBuffer.i("SocketWorker", "长连接连接中")
        }
        LogBuffer.i("SocketWorker", "长连接重连中")
        reconnectCount++
        val socket = connection!!
        EventThread.exec { socket.connect() }
    }

    /**
     * Reconnects only when the worker is open and its socket dropped; the attempt count starts
     * over, so the three-attempt limit applies afresh.
     */
    fun connectIfNeed() {
        val socket = connection
        if (!isClosed && socket != null && !socket.connected()) {
            reconnectCount = 0
            reconnect()
        }
    }

    fun handleMessage(jsonCommandObject: JSONObject) {
        if (isClosed) { // 计划关闭socket
            return
        }
        val code = jsonCommandObject.opt("code")
        if (code == null) { // code错误
            return
        }
        try {
            // The value is compared with the String "200", so only that exact string lets handling
            // continue.
            if (code != "200") {
                return
            }
        } catch (e: Exception) {
            LogBuffer.i("SocketWorker", "本条命令没有code字段")
        }
        // getString throws JSONException when "command" or "commandId" is missing, so such a
        // message stops here and is never tracked.
        var eventName = jsonCommandObject.getString("command")
        var chatEventDispatcher = handlers[eventName]
        LogBuffer.i("SocketWorker", "收到长连接消息，key：" + eventName)
        var cmdId = jsonCommandObject.getString("commandId")
        SocketEventTracker.report(SocketEvent(cmdId, eventName, "socket-io"))
        if (chatEventDispatcher != null) {
            // 这里取的时候，如果es传来的数据有问题，可能会导致异常
            val optString = jsonCommandObject.optString("commandId")
            val msg = jsonCommandObject.getJSONObject("data")
            chatEventDispatcher.onEvent(eventName, optString, msg)
            LogBuffer.i("SocketWorker", "长连接消息：" + msg)
        } else {
            LogBuffer.i("SocketWorker", "当前命令无法处理")
        }
    }

    /**
     * 注册对消息的处理逻辑
     *
     * @param key     命令关键词
     * @param handler 命令分发器
     */
    fun registerHandler(key: String, handler: ChatEventDispatcher?) {
        // An empty key or a null handler is ignored; a second handler for the same key replaces
        // the first.
        if (!TextUtils.isEmpty(key) && handler != null) {
            handlers[key] = handler
        }
    }

    init {
        val getParamsOptions = IO.Options()
        // forceNew gives this worker its own socket.io manager, so a replaced worker's connection
        // can be closed without affecting the new one.
        getParamsOptions.forceNew = true
        getParamsOptions.reconnection = true
        getParamsOptions.query = "token=$token"
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(RandomParamInterceptor())
        val client = builder.build()
        // Both transports use this client, so polling and WebSocket requests pass through the
        // interceptor.
        getParamsOptions.callFactory = client
        getParamsOptions.webSocketFactory = client
        connection =
            IO.socket(socketAddress(), getParamsOptions)
        // This is published after connection is assigned, so subscribers receive a worker whose
        // socket already exists.
        SocketWorkerHolder.workerSubject.accept(this)
        EventStreams.followStream.subscribe(HomeEventDispatcher(this, 5))
        // As in the live room's worker: an onboarding event reconnects a dropped, still-open socket.
        EventStreams.onboardingStream.subscribe { connectIfNeed() }
        // The listeners are attached before the connect below is queued, so no early event is
        // missed.
        connection!!.on("responseEvent", ResponseEventListener(this)) // 消息返回
        connection!!.on("messageEvent", MessageEventListener(this)) // 消息推送
        connection!!.on("connect", EventHandler()) // 连接
        connection!!.on("connecting", PostedCallbackRunnable()) // 正在连接
        connection!!.on("disconnect", ConnectingEventListener()) // 关闭
        connection!!.on("connect_timeout", ConnectTimeoutListener(this)) // 连接超时
        connection!!.on("connect_error", ActivityRecreateHelper()) // 连接错误
        connection!!.on("connect_error", CardListAdapter()) // 连接错误
        LogBuffer.i("SocketWorker", "长连接初始化")
        val socket = connection!!
        EventThread.exec { socket.connect() }
    }

    companion object {
        /**
         * WebSocketService also uses this as the key under which it stores its worker.
         */
        const val WEBSOCKET_ADDRESS =
            "https://im.chat.example"

        /** The address connected to: the app's host setting if set, else WEBSOCKET_ADDRESS. */
        @JvmStatic
        fun socketAddress(): String = RetrofitProvider.resolveHost("HOST", WEBSOCKET_ADDRESS)
    }
}
