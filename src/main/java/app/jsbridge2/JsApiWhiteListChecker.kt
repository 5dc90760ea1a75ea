/*
 * Interface that gates bridge calls by the calling page.
 */
package app.jsbridge2

/**
 * Decides whether the page at [url] may make the call [dispatch].
 */
interface JsApiWhiteListChecker {
    /**
     * Returns true to allow the call; both arguments are nullable.
     */
    fun checkWhiteList(dispatch: JsApiDispatch?, url: String?): Boolean
}
