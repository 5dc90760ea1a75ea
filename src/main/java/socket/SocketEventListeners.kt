/*
 * Socket.IO emitter listeners that each write one info line to LogBuffer under the SocketWorker
 * tag. The disconnect and connect-error listeners append their first argument, or null when none
 * came.
 */
package socket

import app.common.LogBuffer
import io.socket.emitter.Emitter

/** Logs the long connection's "connect" event. */
internal class EventHandler : Emitter.Listener {
    override fun call(vararg args: Any?) {
        LogBuffer.i("SocketWorker", "EVENT_CONNECT")
    }
}

/** Logs the long connection's "connecting" event. */
internal class PostedCallbackRunnable : Emitter.Listener {
    override fun call(vararg args: Any?) {
        LogBuffer.i("SocketWorker", "EVENT_CONNECTING")
    }
}

/** Logs the long connection's "disconnect" event with its reason. */
internal class ConnectingEventListener : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // firstOrNull gives null for an event fired with no arguments, which then prints as the
        // text null.
        LogBuffer.i("SocketWorker", "EVENT_DISCONNECT ${args.firstOrNull()}")
    }
}

/** Logs the long connection's "connect_error" event with its error. */
internal class ActivityRecreateHelper : Emitter.Listener {
    override fun call(vararg args: Any?) {
        LogBuffer.i("SocketWorker", "EVENT_CONNECT_ERROR ${args.firstOrNull()}")
    }
}

/** Reports a "connect_error" to the log as a failed connect of the long connection. */
internal class CardListAdapter : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // Logs a fixed message without the error argument.
        LogBuffer.i("SocketWorker", "长连接连接失败")
    }
}
