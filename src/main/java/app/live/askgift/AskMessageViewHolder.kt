/*
 * Binds an ask-gift chat message into a row showing the sender's avatar, the message text, the
 * gift icon and its amount, and sets the tap handler that sends that gift. The gift icon loads
 * asynchronously, so the row's tag records which message the row currently shows.
 */
package app.live.askgift

import android.graphics.drawable.Drawable
import android.text.TextUtils
import app.avatar.OssImageUrl
import app.cache.LiveMsgSpanBuilder
import com.lorsavio.meet.R
import com.pelrito.meet.biz.live.LiveRoomAskMessageExtra
import com.pelrito.meet.biz.live.logger.AskResultEventData
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import app.databinding.ImageTextBinding4
import app.gift.GiftRepository
import app.imageload.ImageLoader
import app.imageload.ImageOptions
import app.live.LiveRoomCallbacks

class AskMessageViewHolder(val binding: ImageTextBinding4, callbacks: LiveRoomCallbacks?, linkUserDelegate: LiveMsgSpanBuilder.UserLookup) : MessageViewHolder(binding.root, linkUserDelegate) {

    override fun bindMessage(msg: ChatMessageWrapper) {
        super.bindMessage(msg)
        // contentObj must be a LiveRoomAskMessageExtra and fromUserId must be non-null, or binding
        // throws.
        val extra: LiveRoomAskMessageExtra = msg.message.contentObj as LiveRoomAskMessageExtra
        val userId = msg.message.fromUserId
        val info = findUser(userId!!)
        // A missing user or gender counts as 1, which selects the male default head; any other
        // value selects the female one.
        val gender = if (info == null || info.gender == null) 1 else info.gender
        val defHeader: Int = if (gender == 1) R.drawable.head_nor_male_140x140 else R.drawable.head_nor_famale_140x140
        // OssImageUrl makes Glide cache the avatar under its stripped key; with no thumbnail url,
        // an empty string is loaded instead.
        ImageLoader.with(binding.leftImage).load(if (!TextUtils.isEmpty(info?.avatarThumbUrl)) OssImageUrl(info?.avatarThumbUrl!!) else "").apply(ImageOptions().placeholder(defHeader).error(defHeader)).circleCrop().into(binding.leftImage)
        binding.topText.text = msg.message.content
        // The default gift icon is set first, so a recycled row does not keep the previous
        // message's gift while the new one loads.
        binding.rightImage.setImageResource(R.drawable.lorsavio_live_room_icon_gift_default)
        binding.bottomText.text = 'x'.toString() + extra.amount
        binding.topText.tag = msg

        if (extra.gift != null && extra.gift!!.giftCode != null) {
            GiftRepository.requestGift(extra.gift!!.giftCode!!, object : LiveMsgSpanBuilder.DrawableReceiver {
                override fun onDrawable(drawable: Drawable?) {
                    // The holder may have been rebound to another message meanwhile
                    if (binding.topText.tag != msg) {
                        return
                    }
                    binding.rightImage.setImageDrawable(drawable)
                }
            })
        }

        binding.root.setOnClickListener(AskGiftClickListener(this, extra, msg))
    }

    companion object {
        /**
         * Shared by the click listener and the response callback to log a failed public-screen
         * gift send.
         */
        @JvmStatic
        fun logDefeat(){
            LiveLogServer.instance.log(LiveLogEvent.PublicScreenSendGift, AskResultEventData("defeat"))
        }
    }
}
