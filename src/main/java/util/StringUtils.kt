package util

import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer

/** Small helpers shared by the live room: event logging with no extra data, and toString endings. */
object StringUtils {
    /** Logs [event] with empty event data. */
    @JvmStatic
    fun logEvent(server: LiveLogServer, event: LiveLogEvent) = server.reportEvent(event)

    /** Appends [value] and the closing [end] to [builder], e.g. "Foo(id=" + "7" + ')'. */
    @JvmStatic
    fun wrap(builder: StringBuilder, value: Any?, end: Char): String =
        builder.append(value).append(end).toString()

    /** The same as [wrap], under the name some toString methods use. */
    @JvmStatic
    fun appendAndToString(builder: StringBuilder, value: Any?, end: Char): String = wrap(builder, value, end)
}
