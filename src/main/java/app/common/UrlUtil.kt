package app.common

/** Web page addresses the app opens. */
object UrlUtil {
    /** [url] with the signed-in user's token added (as DisplayUtils.buildUrl). */
    @JvmStatic
    fun format(url: String): String = DisplayUtils.buildUrl(url)
}
