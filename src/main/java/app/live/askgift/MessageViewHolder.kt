/*
 * Base holder for chat rows: it keeps the bound message and resolves user ids first from that
 * message's linked users, then through an optional fallback lookup, so spans in the row can show
 * names and avatars.
 */
package app.live.askgift

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheLoadCallback
import app.cache.LiveMsgSpanBuilder
import app.callback.AvatarLoader
import com.pelrito.meet.biz.live.LiveRoomChatMessage
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser

open class MessageViewHolder(itemView: View, val fallbackProvider: LiveMsgSpanBuilder.UserLookup?) : RecyclerView.ViewHolder(itemView), LiveMsgSpanBuilder.UserLookup {

    var message: LiveRoomChatMessage<Any>? = null

    final override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
        message?.linkUserData?.forEach {
            // Ids are compared case-sensitively. The first match wins, and the fallback is asked
            // only when none matches.
            if (it.userId.equals(userId, false)) {
                return it
            }
        }
        return fallbackProvider?.findUser(userId)
    }

    final override fun requestAvatar(userId: String, callback: CacheLoadCallback) {
        message?.linkUserData?.forEach {
            if (it.userId.equals(userId, false)) {
                AvatarLoader.load(it.avatarUrl, ViewHolderAvatarCallback(callback))
                return
            }
        }
        fallbackProvider?.requestAvatar(userId, callback)
    }

    open fun bindMessage(msg: ChatMessageWrapper) {
        message = msg.message
    }
}
