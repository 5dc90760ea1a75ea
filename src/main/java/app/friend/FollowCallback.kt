/*
 * Handles the result of the follow request that FriendCache.queryFollowState sends, logging every
 * outcome under the FollowTotal event and reporting true or false to the optional callback. On
 * success it marks a cached user as a friend and saves them again, records the follow in the
 * cache's followd map, and publishes the user id on the token stream.
 */
package app.friend

import android.webkit.ValueCallback
import app.account.util.EventStreams
import app.network2.BaseResponseHandler
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.logger.LiveLogEvent2
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.LiveTraceLog
import com.pelrito.meet.network.BaseResponse

class FollowCallback(private val owner: FriendCache, private val callback: ValueCallback<Boolean>?, private val userId: String) : BaseResponseHandler<BaseResponse<*>>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        // Network errors are logged with code -100 and the exception text.
        val log = LiveTraceLog.LiveTraceLogFactory.createWithCode(-100, e.toString())
        LiveLogServer.instance.logByType(LiveLogEvent2.FollowTotal, log)
        if (callback != null) {
            callback.onReceiveValue(false)
        }
    }

    override fun onResponse(response: BaseResponse<*>?) {
        super.onResponse(response)
        // A null response is logged as code -101 with no message; a response with a nonzero code
        // is logged with its own code and msg.
        if (response == null || response.code != 0) {
            var code = -101
            var message: String? = null
            if (response != null) {
                code = response.code
                message = response.msg
            }
            LiveLogServer.instance.logByType(LiveLogEvent2.FollowTotal, LiveTraceLog.LiveTraceLogFactory.createWithCode(code, message))
            if (callback != null) {
                callback.onReceiveValue(false)
            }
        } else {
            // Only a user already in the cache is updated and re-saved through cacheUser; followd
            // is set to true for the id either way.
            if (owner.users.containsKey(userId) && owner.users.get(userId) != null) {
                owner.users.get(userId)!!.isFriend = true
                owner.cacheUser(App.instance!!, owner.users.get(userId)!!)
            }
            owner.followd.put(userId, true)
            LiveLogServer.instance.logByType(LiveLogEvent2.FollowTotal, LiveTraceLog.LiveTraceLogFactory.createWithCode(0, response.msg))
            if (callback != null) {
                callback.onReceiveValue(true)
            }
            EventStreams.tokenStream.accept(userId)
        }
    }
}
