package socket

import e5.b_2

object SocketWorkerHolder {
    /**
     * 长连接管理类的订阅器
     */
    val workerSubject: b_2<SocketWorker> = b_2<SocketWorker>()
}
