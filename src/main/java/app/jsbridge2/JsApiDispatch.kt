package app.jsbridge2

/**
 * One call from a page: the API namespace and the method it asks for.
 */
data class JsApiDispatch(val nameSpace: String?, val method: String?)
