/*
 * Routes three kinds of callback through one class, with type choosing how target is cast and what
 * runs. As a consumer with type 3, it takes call notice packages for a LiveRoomActivity. A start
 * notice shows the private call banner, pauses the lucky gift banner, arms a 5-second timeout and
 * echoes the notice into the room chat, while an end notice undoes the banner changes and cancels
 * that timeout. With any other type, a received value only makes its SocketWorker reconnect when
 * the socket has dropped. As a BiFunction, it combines exchange options with a balance into the
 * options an ExchangeViewModel shows.
 */
package app.detail.presenter

import functions.ValueConsumer
import app.json.GsonHolder
import app.live.LiveRoomEvents
import app.live.recharge.ExchangeViewModel
import app.live.recharge.MoneyExchangeSortComparator
import app.media.ImageBannerAdapter
import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadView
import com.pelrito.meet.biz.live.LiveRoomActivity
import com.pelrito.meet.biz.live.LiveRoomCallInfoChatMessageExtra
import com.pelrito.meet.biz.live.LiveRoomCallNoticeMessagePkg
import com.pelrito.meet.biz.live.LiveRoomChatMessage
import com.pelrito.meet.biz.live.LiveRoomChatMessagePkg
import com.pelrito.meet.biz.live.MoneyExchange
import com.pelrito.meet.network.CallStatusInfo
import live.socket.SocketWorker
import io.reactivex.functions.BiFunction

/**
 * Multi-purpose callback dispatcher.
 *
 * Type 3: from [LiveRoomActivity] - handles call notices
 * Other types: from [SocketWorker] - reconnects if needed
 * [filterer]: filters the money exchange options of an [ExchangeViewModel]
 */
class GiftPanelCallback(
    val target: Any?,
    val type: Int
) : ImageBannerAdapter.OnBannerItemClickListener, VideoUploadView.UploadCallback, ValueConsumer,
    BiFunction<Any?, Any?, ArrayList<MoneyExchange>> {

    /** The live socket worker's handler (any type but 3). */
    constructor(target: Any?) : this(target, 0)

    /** zipWith: the exchange options and the balance give the options shown. */
    override fun apply(data: Any, account: Any): ArrayList<MoneyExchange> = filterer(data, account)

    override fun accept(value: Any?) {
        when (type) {
            // Only the first message of the package is read, so a null or empty message list, or
            // any type other than 115 or 116, does nothing.
            3 -> {
                (target as LiveRoomActivity).apply {
                    (value as LiveRoomCallNoticeMessagePkg).let { pkg ->
                        pkg.message?.firstOrNull()?.let { msg ->
                            when (msg.messageType) {
                                115 -> {
                                    // contentObj is turned into text and parsed again as
                                    // CallStatusInfo to get the two user ids.
                                    val info = GsonHolder.gson.fromJson(msg.contentObj.toString(), CallStatusInfo::class.java)
                                    val fromUserId = info.fromUserId
                                    val toUserId = info.toUserId
                                    giftNoticeController?.let {
                                        // Both parties are looked up by id among the package's
                                        // link users, and one that isn't found is passed to show
                                        // as null.
                                        val fromUser = pkg.linkUserData?.firstOrNull { u -> u.userId == fromUserId }
                                        val toUser = pkg.linkUserData?.firstOrNull { u -> u.userId == toUserId }
                                        it.privateCallNoticeContainer?.show(fromUser, toUser)
                                        it.luckGiftNoticeContainer?.setPause(true)
                                    }
                                    // Case 116 removes this same task, so an end notice that
                                    // arrives within 5000 ms keeps it from running.
                                    mainHandler?.postDelayed(coverTimeoutTask, 5000L)
                                    // Ranks are filled in before the chat message below is built,
                                    // and the message carries the same linkUserData list, so it
                                    // holds them.
                                    pkg.linkUserData?.forEach { u -> u.userId?.also { u.rank = getUserRank(it) } }
                                    LiveRoomChatMessagePkg().apply {
                                        message = mutableListOf(LiveRoomChatMessage<Any>().also {
                                            it.content = msg.content
                                            it.messageType = 115
                                            it.channelId = msg.channelId
                                            it.clientIdentifier = msg.clientIdentifier
                                            it.linkUserData = pkg.linkUserData
                                            it.callInfo = LiveRoomCallInfoChatMessageExtra(1)
                                        })
                                        LiveRoomEvents.chatMessageEvent.accept(this)
                                    }
                                }
                                116 -> {
                                    giftNoticeController?.let {
                                        it.privateCallNoticeContainer?.hide()
                                        it.luckGiftNoticeContainer?.setPause(false)
                                    }
                                    mainHandler?.removeCallbacks(coverTimeoutTask)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                (target as SocketWorker).apply {
                    // A closed worker is left alone, and before reconnecting the retry count is
                    // set back to zero.
                    if (!isClosed && !socket!!.connected()) {
                        System.out.print("Live-SocketWorker : connectIfNeed")
                        retryCount = 0
                        reconnect()
                    }
                }
            }
        }
    }

    fun filterer(data: Any?, account: Any?): ArrayList<MoneyExchange> {
        return (target as ExchangeViewModel).run {
            val list = data as List<MoneyExchange>
            val amount = account as Long
            // Mode 2 keeps diamond_to_coin options and mode 1 keeps coin_to_diamond ones, so any
            // other mode yields an empty list.
            ArrayList<MoneyExchange>().also { w ->
                list.forEach { e ->
                    if (
                        mode == 2 && e.type == "diamond_to_coin"
                        || mode == 1 && e.type == "coin_to_diamond"
                    ) {
                        w.add(e)
                    }
                }
                if (w.size > 1) {
                    w.sortWith(MoneyExchangeSortComparator<Any>())
                }
                if (mode == 1) {
                    // The entry is appended after sorting, so it always comes last and w.size is
                    // its index there. For a balance of 5 with three kept options, it is
                    // MoneyExchange(5, 500, 3, ...).
                    w.add(MoneyExchange(amount, 100 * amount, w.size, "coin_to_diamond", true))
                }
            }
        }
    }

}
