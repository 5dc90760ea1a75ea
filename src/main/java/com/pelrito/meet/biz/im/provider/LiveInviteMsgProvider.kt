/*
 * Renders live-invite card messages in the chat list and keeps each card's status field in step
 * with its channel's status from the server. bindView first records the message under its
 * channelId in msgCache as a weak reference, then fills the card's icon, cover, data-binding
 * variable and end text, asks getLiveStatus for the channel's status and starts an SVGA effect.
 * getLiveStatus answers from the liveStatus map and calls fetchChannelInfo only when the status is
 * unknown or 1. Every status it gets passes through onLiveStatusChange, which writes it into all
 * still-reachable cached messages of that channel. liveStatusUpdateTime is a single timestamp
 * shared by all channels.
 */
package com.pelrito.meet.biz.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.databinding.LiveInviteCardBinding
import com.bumptech.glide.Glide
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelrito.meet.biz.im.message.LiveInviteCardMsg
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.network.BaseResponse
import app.changeroom.SvgaParserManager
import app.download.LiveRoomRequestCallback
import app.live.LiveApi
import app.network2.BaseResponseHandler
import strings.StringResources
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import java.lang.ref.WeakReference
import androidx.annotation.Keep

@Keep
@ProviderTag(messageContent = LiveInviteCardMsg::class)
open class LiveInviteMsgProvider : IContainerItemProvider.MessageProvider<LiveInviteCardMsg>() {

    companion object {
        /**
         * 1000 * 60 = 60,000 ms; a cached status of 1 is not re-fetched until this much time has
         * passed since the last status-1 response.
         */
        private const val LIVE_STATUS_UPDATE_TIME_SPAN: Long = 1000 * 60
    }

    // liveId 和 MSG 的映射缓存，liveId为key 使用WeakReference，避免内存泄露
    private val msgCache = HashMap<String, MutableList<WeakReference<LiveInviteCardMsg>>>()
    // liveId 直播状态的映射缓存，liveId为key status为 value，
    private val liveStatus = HashMap<String, Int?>()

    // 上次更新status的时间，防止频发调用直播状态接口
    private var liveStatusUpdateTime: Long = 0

    override fun bindView(view: View, i: Int, msg: LiveInviteCardMsg, message: UIMessage) {
        // Caching comes before getLiveStatus so that the status that call delivers already reaches
        // this message.
        cacheMsg(msg)
        // The tag is the binding that newView stored on the container.
        val binding = view.tag as LiveInviteCardBinding
        // 房间类型icon
        if (!TextUtils.isEmpty(msg.roomType)) {
            // Any other value, or an empty one, leaves the icon as it was.
            when (msg.roomType) {
                "ticket" -> binding.iconImage.setImageResource(R.drawable.metulive_ic_ticket_room_tag)
                "private" -> binding.iconImage.setImageResource(R.drawable.metulive_ic_private_room_tag)
                "chat" -> binding.iconImage.setImageResource(R.drawable.metulive_ic_chat_room_tag)
            }
        }
        // 封面
        loadLiveCover(msg.cover, binding.bgImage);
        // 设置msg给layout使用
        binding.setLiveInviteCardMsg(msg);
        // 直播结束文案
        binding.messageText.setText(StringResources.getString("live_end_title"))
        // 获取直播状态
        getLiveStatus(msg.channelId.orEmpty())
        // 播放效果
        var svgaViewCallback = SvgaViewCallback(binding.effectView)
        // The callback holds the effect view only weakly, so a finished parse cannot keep a
        // discarded card alive.
        SvgaParserManager.getInstance().loadFromAsset("lorsavio_live_invite.svga", svgaViewCallback)
    }

    override fun newView(context: Context, group: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<LiveInviteCardBinding>(
            LayoutInflater.from(context),
            R.layout._view_live_invite_card,
            group,
            false,
            null
        )
        // Storing the binding as the tag lets bindView reach the views without calling
        // findViewById again.
        binding.container.tag = binding
        return binding.container
    }

    /** 把msg缓存起来，方便直播状态修改后传递。 */
    private fun cacheMsg(msg: LiveInviteCardMsg) {
        if (TextUtils.isEmpty(msg.channelId)) {
            return
        }
        var msgList: MutableList<WeakReference<LiveInviteCardMsg>>
        // Already known to be non-empty here; the elvis only narrows the type for the map key.
        val channelId = msg.channelId ?: return
        if (msgCache.containsKey(channelId)) {
            msgList = msgCache[channelId]!!
        } else {
            msgList = ArrayList()
            msgCache[channelId] = msgList
        }
        // 移出bindView缓存里Null的msg
        var nonNull = false
        // One pass both drops cleared references and checks, with equals, whether this message is
        // already in the list, so a card that is bound many times is stored only once.
        val iterator = msgList.iterator()
        while(iterator.hasNext()) {
            val msgRef = iterator.next()
            if (msgRef.get() == null) {
                iterator.remove()
            }
            // A reference that has just been removed returns null, so it can never match msg.
            if (msgRef.get() == msg) {
                nonNull = true
            }
        }
        // 新加入的msg，需要加入到缓存中
        if (!nonNull) {
            msgList.add(WeakReference(msg))
        }
    }

    /** 获取直播status，需要时调用接口拉取，否则走缓存，返回的结果更新到当前的msg中 */
    private fun getLiveStatus(channelId: String) {
        if (TextUtils.isEmpty(channelId)) {
            return
        }
        // A null status means the first request for this channel has not answered yet.
        val status: Int?
        if (liveStatus.containsKey(channelId)) {
            status = liveStatus[channelId]
            // Cached bind: the message gets the stored status at once, as -1 while the status is
            // still null.
            onLiveStatusChange(channelId, status)
            if (status != null && status != 1) {
                // Any known status other than 1 is final, so no further request is made for it.
                return
            }
            // 60秒以内的状态请求直接使用缓存
            if ((System.currentTimeMillis() - liveStatusUpdateTime) < LIVE_STATUS_UPDATE_TIME_SPAN) {
                // Example: the last status-1 response came at t=0; a bind at t=30,000 ms returns
                // here, and one at t=61,000 ms fetches again.
                return
            }
        } else {
            // The null placeholder sends later binds down the cached branch, so they wait for this
            // request instead of starting new ones.
            liveStatus[channelId] = null;
        }
        LiveApi.fetchChannelInfo(channelId, "", object : BaseResponseHandler<BaseResponse<SearchLiveRoomItem>>() {
            override fun onResponse(response: BaseResponse<SearchLiveRoomItem>?) {
                val room = response?.data
                // A missing response, a non-zero code or missing data is stored as status 0, which
                // the cached branch never re-fetches.
                if (null == response || response.code != 0 || null == room) {
                    liveStatus[channelId] = 0;
                    onLiveStatusChange(channelId, 0)
                    return
                }
                liveStatus[channelId] = room.status;
                onLiveStatusChange(channelId, room.status)
                if (room.status == 1) {
                    // Only status-1 results move the timestamp, and because it is shared, a
                    // refresh for one channel also holds back refreshes for every other channel
                    // for a minute.
                    liveStatusUpdateTime = System.currentTimeMillis()
                }
            }

            override fun onError(e: Throwable) {
                liveStatus[channelId] = 0;
                onLiveStatusChange(channelId, 0)
            }

        })
    }

    private fun loadLiveCover(cover: String?, imageView: ImageView) {
        Glide.with(imageView).load(cover).centerCrop().into(imageView)
    }

    /**
     * Pushes a status into every live cached message of the channel; null is written as -1.
     */
    private fun onLiveStatusChange(channelId: String, status: Int?) {
        val list = msgCache[channelId]
        if (list.isNullOrEmpty()) {
            return;
        }
        val iterator = list.iterator()
        while(iterator.hasNext()) {
            val next = iterator.next()
            if (next.get() == null) {
                continue
            }
            next.get()?.statusField?.set(status ?: -1)
        }
    }

    override fun getContentSummary(msg: LiveInviteCardMsg): Spannable {
        // Falls back to a fixed English line when the message has no content.
        return SpannableString(
            if (TextUtils.isEmpty(msg.content)) "I'm live streaming now, come check it out" else msg.content
        )
    }

    override fun onItemClick(view: View, i: Int, msg: LiveInviteCardMsg, message: UIMessage) {
        if (TextUtils.isEmpty(msg.channelId)) {
            return
        }
        val channelId = msg.channelId
        val from = msg.contentType
        if (channelId != null) {
            // The click fetches the channel again; LiveRoomRequestCallback gets the "im_card"
            // source and the message's contentType.
            LiveApi.fetchChannelInfo(channelId, "", LiveRoomRequestCallback("im_card", from))
        }
    }

    /**
     * Hands a parsed SVGA entity to the card's effect view once parsing completes.
     */
    inner class SvgaViewCallback(svgaView: SVGAImageView) : SVGAParser.ParseCompletion {

        var svgaView: WeakReference<SVGAImageView>? = null

        init {
            this.svgaView = WeakReference(svgaView)
        }

        override fun onComplete(videoItem: SVGAVideoEntity) {
            // The view may already be collected by the time parsing ends; in that case nothing is
            // played.
            if (this.svgaView?.get() == null) {
                return
            }
            this.svgaView?.get()?.setVideoItem(videoItem)
            this.svgaView?.get()?.f()
        }

        /**
         * Parse failures are ignored, so the effect view keeps whatever it showed before.
         */
        override fun onError() {

        }

    }


}
