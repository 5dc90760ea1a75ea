/*
 * Base for namespace handlers run as RxJava map functions: apply wraps the subclass's handle so
 * that any thrown error or null result becomes a failed JSResponse. The three method-name lists
 * tell the dispatcher which scheduler a method runs on, or that it gets no response.
 */
package app.jsbridge2

import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse
import io.reactivex.functions.Function

abstract class BaseJsApi : Function<JSRequest, JSResponse> {

    var ioMethods = ArrayList<String>()

    var uiMethods = ArrayList<String>()

    var blockedMethods = ArrayList<String>()

    /**
     * init() runs from the base constructor, before a subclass's own property initializers.
     */
    init {
        init()
    }

    override fun apply(request: JSRequest): JSResponse {
        var response: JSResponse?
        try {
            response = handle(request)
        } catch (error: Throwable) {
            response = JSResponse(request)
            response.success = false
            response.errorMessage = "Calling ${request.method} error by ${error.message}."
        }
        if (response == null) {
            response = JSResponse(request)
            response.success = false
            response.errorMessage = "Method not found."
        }
        return response
    }

    open fun init() {}

    abstract fun handle(request: JSRequest): JSResponse
}
