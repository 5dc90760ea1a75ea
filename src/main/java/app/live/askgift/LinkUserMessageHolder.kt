/*
 * Binds a chat row that shows the sender's avatar and span-rendered message text. Follow state is
 * shown by enabling the container only while the sender is not followed. Outside callers use
 * isSameUser and matchesUserEvent to pick the rows that a follow or user-info event concerns, then
 * call updateFollowState or updateUserInfo to refresh them.
 */
package app.live.askgift

import android.text.TextUtils
import app.avatar.OssImageUrl
import app.cache.LiveMsgSpanBuilder
import app.databinding.ImageTextBaseBinding
import app.friend.FriendCache
import app.imageload.GlideRequests
import app.live.LiveRoomCallbacks
import com.lorsavio.meet.R
import com.brirotec.android.webview.MultiClickListener
import com.pelrito.meet.biz.entity.UserInfo
import disposables.DisposableContainer
import app.imageload.ImageOptions

class LinkUserMessageHolder(val binding: ImageTextBaseBinding, val callback: LiveRoomCallbacks?,
                            linkUserDelegate: LiveMsgSpanBuilder.UserLookup, val spanListener: LiveMsgSpanBuilder.GiftLookup?)
    : MessageViewHolder(binding.root, linkUserDelegate) {

    val subscriptions = DisposableContainer()

    /** The follow and user-info subscriptions of the attached view (MessageAdapter). */
    val disposable: DisposableContainer
        get() = subscriptions

    override fun bindMessage(msg: ChatMessageWrapper) {
        super.bindMessage(msg)

        // fromUserId must be non-null here. An unknown sender passes null, which gives the male
        // default avatar.
        loadAvatar(findUser(msg.message.fromUserId!!)?.let { it.gender to it.avatarThumbUrl })

        binding.contentText.text = LiveMsgSpanBuilder(binding.root.context).apply {
            appendText(msg.message.content!!)
            userLookup = fallbackProvider
            giftLookup = spanListener
        }.build()

        binding.root.setOnClickListener(MultiClickListener(this, 5))
        updateFollowState(msg.message.fromUserId!!)
    }

    /** A follow event names the followed user's id. */
    fun isSameUser(userId: String?): Boolean = userId != null && userId == message?.fromUserId

    fun updateFollowState(userId: String) {
        // A followed sender disables the container, and an unfollowed one enables it.
        binding.container.isEnabled = !FriendCache.instance.getFollowState(userId).followed
    }

    /** A user event carries the changed UserInfo. */
    fun matchesUserEvent(event: Any?): Boolean = event is UserInfo && isSameUser(event.userId)

    fun updateUserInfo(event: Any?) {
        // Anything that is not a UserInfo is ignored.
        val info = event as? UserInfo ?: return
        loadAvatar(info.gender to info.avatarThumbUrl)
    }

    /** genderAndAvatar: the sender's gender and avatar thumb, null when the sender is unknown. */
    private fun loadAvatar(genderAndAvatar: Pair<Int?, String?>?) {
        // A null pair or null gender counts as 1 and picks the male default. Any other gender
        // picks the female default, which is used as both the placeholder and the error image.
        val gender = genderAndAvatar?.first ?: 1
        val defaultIconId = if (gender == 1) R.drawable.head_nor_male_140x140
        else R.drawable.head_nor_famale_140x140

        val avatarThumbUrl = genderAndAvatar?.second
        // An empty or null thumb loads an empty string instead of wrapping it in OssImageUrl.
        GlideRequests.withView(binding.avatarView)
            .load(if (TextUtils.isEmpty(avatarThumbUrl)) "" else OssImageUrl(avatarThumbUrl!!))
            .apply(ImageOptions()
                    .placeholder(defaultIconId)
                    .error(defaultIconId))
            .into(binding.avatarView)

    }
}
