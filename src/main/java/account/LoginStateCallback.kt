/*
 * Passes the login report's answer or error on to the base handler, then runs next either way, so
 * a failed report still lets the caller continue.
 */
package account

import app.network2.BaseResponseHandler

/**
 * Answer to the login report; [firstLogin] tells whether it was sent for a fresh sign-in, and
 * [next] runs once the server has answered, whatever it said.
 */
class LoginStateCallback(val firstLogin: Boolean, val next: Runnable?) : BaseResponseHandler<Any?>() {
    override fun onResponse(response: Any?) {
        super.onResponse(response)
        next?.run()
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        next?.run()
    }
}
