/*
 * Handles the reply to a single-user decorator fetch and keeps the manager's decoratorCache entry
 * under the "<userId>_2" key in step with it. A reply with code 0 and a non-empty list whose first
 * item is non-null caches the whole list, then reports that first item and whether its source URL
 * is an SVGA file. An empty or null list, or a null first item, removes the entry instead. A
 * non-zero code or a transport error leaves the cache as it was.
 */
package decorator

import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.network.BaseResponse

import logging.LogConfig
import app.network2.BaseResponseHandler

import java.util.Arrays

class DecoratorFetchCallback(val manager: UserDecoratorManager, val userId: String) : BaseResponseHandler<BaseResponse<*>>() {

    /**
     * Fixed type used in every cache key built here; 2 is the type getUserDecorators reads back.
     */
    val type = 2
    val callback: UserDecoratorManager.DecoratorCallback? = null

    override fun onError(t: Throwable) {
        super.onError(t)
        val args = arrayOf<Any>()
        if (LogConfig.level <= 2 && args.isNotEmpty()) {
            val formatArgs = Arrays.copyOf(args, args.size)
            String.format("getUserDecorator onError", *formatArgs)
        }
        callback?.onDecoratorError(userId)
    }

    override fun onResponse(response: BaseResponse<*>?) {
        super.onResponse(response)
        val isSuccessResponse = response != null && response.code == 0
        // A failed reply returns before touching the cache, so any entry cached earlier stays.
        if (!isSuccessResponse) {
            return
        }
        val dataList = response!!.data as ArrayList<DecoratorItem>?
        if (dataList.isNullOrEmpty()) {
            // Dropping the key makes a later getUserDecorators call miss the cache instead of
            // returning a stale list.
            manager.decoratorCache.remove(UserDecoratorManager.buildCacheKey(decoratorType = type, userId = userId))
            callback?.onDecoratorError(userId)
            return
        }
        val decorator = dataList[0]
        if (decorator != null) {
            val key = UserDecoratorManager.buildCacheKey(decoratorType = type, userId = userId)
            // The whole list is stored, not just the first item. For user "42" the key is "42_2".
            manager.decoratorCache[key] = dataList
            val isSvge = UserDecoratorManager.isSvgaUrl(decorator.sourceUrl)
            callback?.onDecoratorLoaded(decoratorItem = decorator, isSvge = isSvge)
        } else {
            manager.decoratorCache.remove(UserDecoratorManager.buildCacheKey(decoratorType = type, userId = userId))
        }
    }


}
