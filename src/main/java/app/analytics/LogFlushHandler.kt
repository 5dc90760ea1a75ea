/*
 * When called with a failure, appends its batch of events to the server's cacheLogQueue; an
 * argument that is not a Throwable throws ClassCastException.
 */
package app.analytics

import functions.ValueConsumer
import com.pelrito.meet.utils.logger.LogServer

internal class LogFlushHandler(val server: LogServer, val logQueue: ArrayList<LogServer.LogEvent>) : ValueConsumer {
    override fun accept(cause: Any) {
		cause as Throwable
		
		server.cacheLogQueue.addAll(logQueue)
    }
}
