/*
 * Parses query parameters by hand from a string address; no URI parsing is involved.
 */
package links

import java.net.URLDecoder

/**
 * Reads query parameters of a page address.
 */
object UrlParams {
    /**
     * The decoded value of the first [name] parameter in [url]'s query, "" when it has no value,
     * null when it is absent.
     */
    @JvmStatic
    fun getParam(url: String?, name: String): String? {
        if (url == null) {
            return null
        }
        // The query starts after the first "?". An address without one has no parameters.
        val start = url.indexOf('?')
        if (start < 0) {
            return null
        }
        // A fragment ends the query. For example, in "p?x=1&y=b%20c#f" the query is "x=1&y=b%20c",
        // and name y gives "b c".
        val end = url.indexOf('#', start).let { if (it < 0) url.length else it }
        for (pair in url.substring(start + 1, end).split('&')) {
            val eq = pair.indexOf('=')
            // A pair without "=" is a key with an empty value. Keys are compared before decoding,
            // so an encoded name doesn't match.
            val key = if (eq < 0) pair else pair.substring(0, eq)
            if (key == name) {
                val value = if (eq < 0) "" else pair.substring(eq + 1)
                return try {
                    // URLDecoder also turns "+" into a space.
                    URLDecoder.decode(value, "UTF-8")
                } catch (e: IllegalArgumentException) {
                    // A malformed percent escape returns the raw value instead of failing.
                    value
                }
            }
        }
        return null
    }
}
