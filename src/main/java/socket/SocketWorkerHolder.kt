/*
 * Each SocketWorker passes itself to workerSubject during construction.
 */
package socket

import relay.BehaviorSubject

object SocketWorkerHolder {
    /**
     * 长连接管理类的订阅器
     */
    val workerSubject: BehaviorSubject<SocketWorker> = BehaviorSubject<SocketWorker>()
}
