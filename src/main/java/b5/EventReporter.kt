/*
 * Exposes LiveLogServer.reportEvent as a static call, so Java callers need no instance.
 */
package b5

import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer

/** Reports one live event that carries no data. */
object EventReporter {
    @JvmStatic
    fun report(server: LiveLogServer, event: LiveLogEvent) = server.reportEvent(event)
}
