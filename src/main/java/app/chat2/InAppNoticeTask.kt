package app.chat2

import android.webkit.ValueCallback
import app.common.AppContextHolder
import app.friend.FriendCache
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.im.inapp.InAppPopupManager
import io.rong.imlib.model.Message

/**
 * A text message came in: its sender's user info is looked up (cache first) and handed to the
 * in-app notice, whose relay takes the users to show.
 */
class InAppNoticeTask(private val message: Message, private val kind: Int) : Runnable {
    override fun run() {
        val senderId = message.senderUserId ?: message.targetId ?: return
        FriendCache.Holder.instance.fetchUser(AppContextHolder.context, senderId, false, ValueCallback<UserInfo> { user ->
            if (user != null) InAppPopupManager.InstanceHolder.instance.relay.accept(user)
        })
    }
}
