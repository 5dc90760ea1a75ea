/*
 * Process-wide registry read by the bridge dispatcher: handlers are keyed by namespace, aliases
 * rewrite a called key to a "namespace.method" string, and fallbackApi answers any namespace that
 * has no handler.
 */
package app.jsbridge2

import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse

class JsApiManager {

    object Holder {
        val instance = JsApiManager()
    }

    var aliases: Map<String, String>? = null

    lateinit var fallbackApi: NotFoundJsApi
    var handlers: HashMap<String, BaseJsApi>? = null

    var whitelistChecker: JsApiWhiteListChecker? = null

    init {
        fallbackApi = NotFoundJsApi()
    }

    /**
     * A later registration under the same name replaces the earlier handler, and the map is
     * created on first use.
     */
    fun registerApi(name: String, api: BaseJsApi) {
        if (handlers == null) {
            handlers = HashMap()
        }
        handlers!![name] = api
    }

    class NotFoundJsApi : BaseJsApi() {

        override fun handle(request: JSRequest): JSResponse {
            val response = JSResponse(request)
            response.success = false
            response.errorMessage = String.format("JS Api namespace <%s> not found.", request.nameSpace)
            return response
        }
    }

    interface WhitelistChecker {

        fun check(): Boolean
    }
}
