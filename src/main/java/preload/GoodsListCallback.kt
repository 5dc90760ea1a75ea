/*
 * Stores the data from each successful response after the base class's onResponse has run.
 */
package preload

import app.network2.BaseResponseHandler

/**
 * Receives the home page's GoodsList request; failures are dropped, the page asks again on its
 * next start.
 */
class GoodsListCallback : BaseResponseHandler<Any?>() {
    /** The last list the server sent, null until one arrives. */
    var data: Any? = null

    override fun onResponse(response: Any?) {
        super.onResponse(response)
        val body = response as com.pelrito.meet.network.BaseResponse<*>?
        if (body != null && body.code == 0) {
            data = body.data
        }
    }
}
