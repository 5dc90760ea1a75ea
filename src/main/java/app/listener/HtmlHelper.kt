/*
 * Parses HTML strings into Spanned text using the flag form of Html.fromHtml, which exists only
 * from API 24. A null string parses as empty.
 */
package app.listener

import android.text.Html
import android.text.Spanned
import androidx.annotation.RequiresApi

/** Html.fromHtml with the API 24 modes; callers fall back to the legacy call below API 24. */
@RequiresApi(24)
object HtmlHelper {
    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    /**
     * Compact mode separates block elements with single line breaks, where legacy mode uses two.
     */
    @JvmStatic
    fun fromHtmlCompact(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_COMPACT)
}
