/*
 * Routes a value to a response handler by type code: 0 and 2 go to onResponse, 1 and 4 to onError,
 * and other codes to onResponseBase. Code 3 also caches the user carried in the response.
 */
package app.live

import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler
import functions.ValueConsumer
import schedulers.IoScheduler

/** 用户信息回调分发器。case 3 额外处理响应里的 UserInfo。 */
class UserInfoCallbackForwarder(
    private val callbackType: Int,
    private val callback: BaseResponseHandler<*>?,
) : ValueConsumer
{
    override fun accept(any: Any?)
    {
        when (callbackType)
        {
            0 -> callback?.onResponse(any as BaseResponse<*>?)
            1 -> callback?.onError(any as Throwable)
            2 -> callback?.onResponse(any as BaseResponse<*>?)
            3 -> {
                // If the response data is present but is not a UserInfo, this cast throws; null
                // data skips the caching.
                val response = any as BaseResponse<*>?
                val userInfo = response?.data as UserInfo?
                userInfo?.let { IoScheduler.scheduler.scheduleDirect { app.friend.FriendCache.getInstance().cacheUser(app.common.AppContextHolder.context, it) } }
                // Caching is only scheduled on the IO scheduler, so this call does not wait for it
                // to finish.
                callback?.onResponseBase(response)
            }
            4 -> callback?.onError(any as Throwable)
            else -> callback?.onResponseBase(any as BaseResponse<*>?)
        }
    }
}
