package app.chat2

import app.account.util.EventStreams
import com.pelrito.meet.biz.im.friends.UserFollow
import com.pelrito.meet.network.BaseResponse
import io.rong.imkit.model.UIConversation

/**
 * Main-thread step after a pin was mirrored to the server as a special follow: a successful
 * response announces that the conversation's target is followed.
 */
class AgoraEngineHolder(private val type: Int, private val response: Any?, private val conversation: Any?) : Runnable {

    override fun run() {
        val baseResponse = response as BaseResponse<Boolean>?
        val uiConversation = conversation as UIConversation?
        if (baseResponse != null && baseResponse.code == 0 && baseResponse.data == true && uiConversation != null) {
            val userFollow = UserFollow()
            userFollow.setUserId(uiConversation.conversationTargetId)
            userFollow.setFollow(true)
            EventStreams.followingStream.accept(userFollow)
        }
    }
}
