/*
 * Reacts to the result of a call-card request. An error, a null response, or data equal to false
 * only calls onFinished. Otherwise it shows CallCardDialog, whose dismissal later calls
 * onFinished, and refetches the card count.
 */
package app.callcard

import android.content.Context
import app.network2.BaseResponseHandler
import com.pelrito.meet.network.BaseResponse

class CallCardResponseHandler(
    val context: Context,
    val callback: CallCardManager.CallCardCallback
) : BaseResponseHandler<Any?>() {

    override fun onError(e: Throwable) {
        super.onError(e)
        callback.onFinished()
    }

    override fun onResponse(data: Any?) {
        super.onResponse(data as BaseResponse<*>?)
        val response = data as BaseResponse<*>?
        if (response != null && response.data != false) {
            CallCardManager.CallCardDialog(context, callback).show()
            CallCardManager.fetchCallCards()
        } else {
            callback.onFinished()
        }
    }
}
