/*
 * Starts the socket connection first and then the task scheduler, both through their shared
 * instances. Each call to start calls both again.
 */
package boot

import app.socket.TaskScheduler
import socket.WebSocketService

/**
 * Work that starts with the home page: the long connection to the server, which calls and
 * messages arrive over, and the timers that watch it and keep the session (they do nothing
 * without a signed-in account).
 */
object HomeStartTasks {
    @JvmStatic
    fun start() {
        WebSocketService.instance.connect()
        TaskScheduler.InstanceHolder.instance.start()
    }
}
