/*
 * Owns one socket.io connection to the live server and routes its traffic. Construction builds the
 * socket with the token as a query parameter, publishes the worker on SocketWorkerBus, subscribes
 * to the event streams, registers the listeners and starts connecting on socket.io's event thread.
 * Listeners call back into reconnect() and dispatchCommand(). isClosed is set from outside; it
 * stops command dispatch, and the listeners check it before reconnecting.
 */
package live.socket

import app.account.util.EventStreams
import app.common.LogBuffer
import app.detail.presenter.RoomEventDispatcher
import app.evaluation2.EventConsumer
import app.network2.CommonParamInterceptor
import java.util.HashMap
import org.json.JSONObject
import app.retrofit.RetrofitProvider
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.thread.EventThread
import okhttp3.OkHttpClient

class SocketWorker(token: String) {
    /**
     * Counts reconnect() attempts. Nothing here resets it, so each worker gets at most maxRetries
     * manual reconnects.
     */
    var retryCount: Int = 0
    var isClosed: Boolean = false
    val maxRetries = 3
    /**
     * Maps the "command" field of an incoming message to the handler whose onCommand receives it.
     */
    var commandHandlers: HashMap<String, DetailViewModel>? = HashMap()
    var socket: Socket? = run {
        LogBuffer.logDebug(
            "Live-SocketWorker",
            "build https://ws.example, token ***"
        )
        val opt = IO.Options().apply {
            // forceNew makes this socket open its own connection rather than share one for the
            // same host.
            forceNew = true
            reconnection = true
            query = "token=$token"
        }
        val client = OkHttpClient.Builder().apply {
            addInterceptor(CommonParamInterceptor())
        }.build()
        // The same client serves both polling and websocket transports, so CommonParamInterceptor
        // applies to both.
        opt.callFactory = client
        opt.webSocketFactory = client
        // The host setting (the stand-in server here) applies to the live socket as well.
        IO.socket(RetrofitProvider.resolveHost("HOST", "https://ws.example"), opt)
    }

    init {
        SocketWorkerBus.socketWorkerSubject.accept(this@SocketWorker)

        // 订阅事件流
        EventStreams.followStream.subscribe(EventConsumer(this@SocketWorker, 0))
        EventStreams.onboardingStream.subscribe(RoomEventDispatcher(this@SocketWorker))
        // The listeners are registered before connect() runs, so no early event arrives without a
        // handler.
        socket!!.on("responseEvent",  ResponseEventListener(this@SocketWorker))
        socket!!.on("messageEvent",   MessageEventListener(this@SocketWorker))
        socket!!.on("liveMsgEvent",   LiveMsgEventListener(this@SocketWorker))
        socket!!.on("connect",        ConnectEventListener())
        socket!!.on("connecting",     ConnectingEventListener())
        socket!!.on("disconnect",     DisconnectEventListener(this@SocketWorker))
        socket!!.on("connect_timeout",ConnectTimeoutListener(this@SocketWorker))
        socket!!.on("connect_error",  CardListAdapter())
        socket!!.on("reconnect_error",ReconnectErrorListener())
        LogBuffer.logWarning("Live-SocketWorker", "socket:init.")
        val connection = socket!!
        EventThread.exec { connection.connect() }
    }

    fun reconnect() {
        // With maxRetries 3, calls made at retryCount 0, 1 and 2 connect again, and every later
        // call only logs and returns.
        if (retryCount >= maxRetries) {
            LogBuffer.logWarning("Live-SocketWorker", "reconnect out of times.")
            return
        }
        if (retryCount > 0) {
            LogBuffer.logWarning("Live-SocketWorker", "reconnect ${retryCount}")
        } else {
            LogBuffer.logWarning("Live-SocketWorker", "start connect")
        }
        LogBuffer.logWarning("Live-SocketWorker", "connect retryCount=$retryCount")
        // 重连
        retryCount++
        val connection = socket!!
        EventThread.exec { connection.connect() }
    }

    fun dispatchCommand(json: JSONObject) {
        // The resulting string is discarded.
        json.toString()
        if (isClosed) {
            return
        }
        // A missing "code" reads as null, and the check matches only the string "200", not the
        // number 200.
        val code = json.opt("code")
        if (code != null && code == "200") {
            // getString throws JSONException when "command" is absent, and the exception
            // propagates out to the calling listener.
            val command = json.getString("command")
            val commandHandler = commandHandlers!![command]
            // "commandId" is likewise mandatory here, because this read happens before the handler
            // lookup.
            val commandId = json.getString("commandId")
            if (commandHandler != null) {
                val commandId2 = json.optString("commandId")
                // Throws if "data" is missing or is not a JSON object, and this happens before the
                // handler runs.
                val data = json.getJSONObject("data")
                LogBuffer.logDebug("Live-SocketWorker", "CMD $command data:$data")
                try {
                    commandHandler.onCommand(command, commandId2, data)
                } catch (e: Exception) {
                    // 忽略处理器抛出的异常
                }
            } else {
                LogBuffer.logWarning(
                    "Live-SocketWorker",
                    "CMD $command cannnot reconized."
                )
            }
        } else {
            // The same warning is logged for a non-"200" code and for a missing one.
            LogBuffer.logWarning("Live-SocketWorker", "CMD not success. ignored.")
        }
    }

}
