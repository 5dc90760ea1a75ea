/*
 * Shared relays: the latest SocketWorker, which is replayed to late subscribers, and the connect
 * notifications.
 */
package live.socket

import relay.BehaviorSubject
import relay.Subject

object SocketWorkerBus {
    val socketWorkerSubject = BehaviorSubject<SocketWorker>()
    val connectSubject = Subject<Boolean>()
}
