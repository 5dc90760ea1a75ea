/*
 * Routes a value to a response handler by type code: 0 goes to onResponse, 3 to onResponseBase,
 * and every other code to onError, which needs the value to be a Throwable.
 */
package app.live

import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

/** ValueConsumer：把响应透传给 callback。 */
class ResponseCallbackForwarder(
    private val callbackType: Int,
    private val callback: BaseResponseHandler<*>?,
) : ValueConsumer
{
    override fun accept(any: Any?)
    {
        // A null value reaches onResponse or onResponseBase as null, but in the onError branches
        // it throws unless callback is null.
        when (callbackType)
        {
            0 -> callback?.onResponse(any as BaseResponse<*>?)
            1 -> callback?.onError(any as Throwable)
            2 -> callback?.onError(any as Throwable)
            3 -> callback?.onResponseBase(any as BaseResponse<*>?)
            4 -> callback?.onError(any as Throwable)
            else -> callback?.onError(any as Throwable)
        }
    }
}
