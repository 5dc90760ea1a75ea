/*
 * Routes a value to a response handler by type code: 0 and 3 go to onResponse, 4 to
 * onResponseBase, and 1, 2 and every other code to onError as a Throwable.
 */
package app.live

import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer

/** 单参 callback 包装：把响应回灌到 callback。 */
class ResponseCallbackRelay(
    private val callbackType: Int,
    private val callback: BaseResponseHandler<*>?,
) : ValueConsumer
{
    override fun accept(any: Any?)
    {
        // A value of the wrong kind for its branch throws before the callback sees it; a null
        // callback makes every branch a no-op.
        when (callbackType)
        {
            0 -> callback?.onResponse(any as BaseResponse<*>?)
            1 -> callback?.onError(any as Throwable)
            2 -> callback?.onError(any as Throwable)
            3 -> callback?.onResponse(any as BaseResponse<*>?)
            4 -> callback?.onResponseBase(any as BaseResponse<*>?)
            else -> callback?.onError(any as Throwable)
        }
    }
}
