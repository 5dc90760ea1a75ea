package boot

import socket.WebSocketService

/**
 * Work that starts with the home page: the long connection to the server, which calls and
 * messages arrive over (it does nothing without a signed-in account).
 */
object HomeStartTasks {
    @JvmStatic
    fun start() {
        WebSocketService.instance.connect()
    }
}
