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
import disposables.DisposableContainer
import app.imageload.ImageOptions

class LinkUserMessageHolder(val binding: ImageTextBaseBinding, val callback: LiveRoomCallbacks?,
                            linkUserDelegate: LiveMsgSpanBuilder.UserLookup, val spanListener: LiveMsgSpanBuilder.GiftLookup?)
    : MessageViewHolder(binding.root, linkUserDelegate) {

    val subscriptions = DisposableContainer()

    /**
     * fromUserId and content must not be null here; both are forced with !!.
     */
    override fun bindMessage(msg: ChatMessageWrapper) {
        super.bindMessage(msg)

        val user = findUser(msg.message.fromUserId!!)
        // An unknown user or missing gender counts as 1, which picks the male default avatar.
        val gender = user?.gender ?: 1
        val defaultIconId = if (gender == 1) R.drawable.head_nor_male_140x140
        else R.drawable.head_nor_famale_140x140

        val avatarThumbUrl = user?.avatarThumbUrl
        GlideRequests.withView(binding.avatarView)
            .load(if (TextUtils.isEmpty(avatarThumbUrl)) "" else OssImageUrl(avatarThumbUrl!!))
            .apply(ImageOptions()
                    .placeholder(defaultIconId)
                    .error(defaultIconId))
            .build()
            .into(binding.avatarView)

        binding.contentText.text = LiveMsgSpanBuilder(binding.root.context).apply {
            appendText(msg.message.content!!)
            userLookup = fallbackProvider
            giftLookup = spanListener
        }.build()

        binding.root.setOnClickListener(MultiClickListener(this, 5))
        // The container is disabled once the sender is followed.
        binding.container.isEnabled = !FriendCache.instance.getFollowState(msg.message.fromUserId!!).isFollowed
    }
}
