package util

/** Null-safe string checks of the JS model store. */
object StringUtil {
    /** True for null, empty, or only whitespace. */
    @JvmStatic
    fun isSpace(s: String?): Boolean = s == null || s.isBlank()

    /** The string itself, or "" for null. */
    @JvmStatic
    fun nullToEmpty(s: String?): String = s ?: ""
}
