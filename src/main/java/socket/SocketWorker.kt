package socket

import android.text.TextUtils
import app.account.util.EventStreams
import app.analytics.SocketEventTracker
import app.common.LogBuffer
import app.detail.presenter.HomeEventDispatcher
import app.network2.RandomParamInterceptor
import org.json.JSONObject
import yh.b_2
import yh.o_2
import yh.q_2
import zj.a0_2

class SocketWorker(token: String) {
    private val maxReconnectAttempts = 3
    var connection: o_2? = null
        private set
    private val handlers: HashMap<String, ChatEventDispatcher> = HashMap()
    private var reconnectCount = 0
    var isClosed = false

    fun reconnect() {
        // After three attempts reconnecting stops; the count is never reset here, so the limit is
        // per worker.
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
        // Counted before the attempt, so the first reconnect logs as attempt zero and later ones
        // as 1 and 2.
        reconnectCount++
        gi.a_2.a(q_2(connection!!))
    }

    fun handleMessage(jsonCommandObject: JSONObject) {
        // A closed worker drops every message, including late ones from the old connection.
        if (isClosed) { // 计划关闭socket
            return
        }
        val code = jsonCommandObject.get("code")
        if (code == null) { // code错误
            return
        }
        try {
            // Only code "200" goes on; a numeric 200 is not equal to the string and is dropped.
            if (code != "200") {
                return
            }
        } catch (e: Exception) {
            LogBuffer.i("SocketWorker", "本条命令没有code字段")
        }
        // Throws if "command" or "commandId" is missing, before any handler is looked up.
        var eventName = jsonCommandObject.getString("command")
        var chatEventDispatcher = handlers[eventName]
        LogBuffer.i("SocketWorker", "收到长连接消息，key：" + eventName)
        var cmdId = jsonCommandObject.getString("commandId")
        SocketEventTracker.report(cmdId, eventName, "socket-io")
        if (chatEventDispatcher != null) {
            // 这里取的时候，如果es传来的数据有问题，可能会导致异常
            val optString = jsonCommandObject.optString("commandId")
            val msg = jsonCommandObject.getJSONObject("data")
            chatEventDispatcher.dispatch(eventName, optString, msg)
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
        // Empty keys and null handlers are ignored; a second registration for a key replaces the
        // first.
        if (!TextUtils.isEmpty(key) && handler != null) {
            handlers[key] = handler
        }
    }

    init {
        val getParamsOptions = b_2.a_2()
        getParamsOptions.p = true
        getParamsOptions.n = true
        // The token goes in the connection query, so each worker is bound to one account token.
        getParamsOptions.m = "token=$token"
        val builder = a0_2.a_2()
        builder.b(RandomParamInterceptor())
        val client = a0_2(builder)
        getParamsOptions.i = client
        getParamsOptions.j = client
        connection =
            b_2.a(WEBSOCKET_ADDRESS, getParamsOptions)
        // Published before the listeners are attached, so subscribers can register handlers first.
        SocketWorkerHolder.workerSubject.accept(this)
        EventStreams.followStream.k(HomeEventDispatcher(this, 5))
        EventStreams.onboardingStream.k(com.facebook.login.widget.b_2(this, 3))
        connection!!.c("responseEvent", ResponseEventListener(this)) // 消息返回
        connection!!.c("messageEvent", MessageEventListener(this)) // 消息推送
        connection!!.c("connect", EventHandler()) // 连接
        connection!!.c("connecting", PostedCallbackRunnable()) // 正在连接
        connection!!.c("disconnect", ConnectingEventListener()) // 关闭
        connection!!.c("connect_timeout", ConnectTimeoutListener(this)) // 连接超时
        // Two listeners share "connect_error"; both are added, the second does not replace the
        // first.
        connection!!.c("connect_error", ActivityRecreateHelper()) // 连接错误
        connection!!.c("connect_error", CardListAdapter()) // 连接错误
        LogBuffer.i("SocketWorker", "长连接初始化")
        // Connecting is the last step so no event fires before its listener is in place.
        gi.a_2.a(q_2(connection!!))
    }

    companion object {
        const val WEBSOCKET_ADDRESS =
            "https://im.chat.example"
    }
}
