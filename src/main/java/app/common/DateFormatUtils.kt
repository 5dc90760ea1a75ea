package app.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates shown to the user, such as a VIP expiry ("Valid until 2026-12-14") or a picked birthday. */
object DateFormatUtils {
    private const val DAY_PATTERN = "yyyy-MM-dd"

    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(date)

    /** [time] in milliseconds. */
    @JvmStatic
    fun format(time: Long): String = format(Date(time), DAY_PATTERN)

    @JvmStatic
    fun formatDate(time: Long): String = format(time)

    /** A millisecond time sent as text; an empty or missing value gives an empty string. */
    @JvmStatic
    fun formatDate(time: String?): String = time?.toLongOrNull()?.let { format(it) } ?: ""
}
