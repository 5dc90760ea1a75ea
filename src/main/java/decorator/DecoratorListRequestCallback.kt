/*
 * Handles the reply to a batch decorator request for several users. Each returned item is cached
 * alone under its own "<userId>_<decoratorType>" key, replacing any earlier list there. The
 * listener then gets the full list, or onError when the list is empty or null. After any code-0
 * reply, all requested ids are recorded in requestedUserIds, so getUserDecorators will not fetch
 * them again.
 */
package decorator

import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.network.BaseResponse

import logging.LogConfig
import app.network2.BaseResponseHandler

import java.util.Arrays

class DecoratorListRequestCallback(
    val manager: UserDecoratorManager,
    val listener: UserDecoratorManager.DecoratorListListener?,
    userIds: ArrayList<String>,
    ) : BaseResponseHandler<BaseResponse<*>>() {
    val userIds: List<String> = userIds

    override fun onError(t: Throwable) {
        super.onError(t)
        val args = arrayOf<Any>()
        if (LogConfig.level <= 2 && args.isNotEmpty()) {
            val formatArgs = Arrays.copyOf(args, args.size)
            String.format("getUserDecorator onError", *formatArgs)
        }
        listener?.onError()
    }

    override fun onResponse(response: BaseResponse<*>?) {
        super.onResponse(response)
        val isSuccessResponse = response != null && response.code == 0
        if (!isSuccessResponse) {
            return
        }
        val dataList = response!!.data as ArrayList<DecoratorItem>?
        if (!dataList.isNullOrEmpty()) {
            dataList.forEach {
                // Both fields are force-unwrapped, so an item missing its type or user id throws
                // here and stops the loop.
                val key = UserDecoratorManager.buildCacheKey(decoratorType = it.decoratorType!!, userId = it.userId!!)
                val item = ArrayList<DecoratorItem>()
                item.add(it)
                manager.decoratorCache[key] = item
            }
            listener?.onSuccess(dataList)
        } else {
            listener?.onError()
        }
        // This runs for empty results too. Ids are appended without a duplicate check.
        manager.requestedUserIds.addAll(userIds)
    }

}
