/*
 * Reports socket commands as SocketEvent log entries and keeps a pair of events per command id in
 * insertion order. Each call to recordCommand reports exactly one event. Only a repeated id can
 * receive a time delta.
 */
package app.analytics

import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.SocketEvent

internal object SocketEventTracker {

    class SocketEventPair {
        var firstEvent: SocketEvent? = null
        var latestEvent: SocketEvent? = null
    }

    var pendingEvents = LinkedHashMap<String, SocketEventPair>()

    fun report(e: SocketEvent?) {
        LogServer.instance.logByType(EventType.SocketEvent, e)
    }

    @JvmStatic
    fun recordCommand(cmdId: String, cmd: String) {

        val event = SocketEvent(cmdId, cmd, "rc")

        // On the first sighting of an id, the pair stores the new event only as latestEvent.
        if (pendingEvents[cmdId] == null) {
            val pair = SocketEventPair()
            pair.latestEvent = event
            pendingEvents[cmdId] = pair
            report(event)
        } else {
            // The delta is set only if the stored pair has a firstEvent: with a first tm of 1000
            // and a new tm of 1350, tmDelta is 350.
            pendingEvents[cmdId]?.firstEvent?.let {
                event.tmDelta = event.tm - it.tm
            }
            report(event)
        }
    }
}
