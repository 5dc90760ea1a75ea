package live.socket

import e5.b_2
import e5.c_2

object SocketWorkerBus {
    /**
     * Each new worker is published here, both from its own init and again by WebSocketService.
     */
    val socketWorkerSubject = b_2<SocketWorker>()
    val connectSubject = c_2<Boolean>()
}
