/*
 * Routes a live room's event streams to the views of a chat pad layer. The constructor subscribes
 * on the main thread, bound to the activity lifecycle, to chat messages, lucky-gift results, float
 * notices, gift messages and combo events. Chat messages go into a message adapter that exists
 * from the start. The other events reach views only after bindChatPadLayer has supplied them;
 * before that, the null-safe calls drop them. release detaches the adapter, releases the three
 * lucky-result views, empties the nine-patch bitmap cache and disposes every subscription.
 */
package app.live.askgift

import androidx.fragment.app.FragmentActivity
import app.bubble.NineDrawableTool
import app.cache.LiveMsgSpanBuilder
import app.common.LogBuffer
import app.live.LiveRoomCallbacks
import app.live.LiveRoomEvents
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.biz.live.call.PrivateCallNoticeContainerView
import com.pelrito.meet.biz.live.chatpad.RoomChatPadLayerView
import com.pelrito.meet.biz.live.luckygift.LuckGiftGlobalNoticeContainerView
import com.pelrito.meet.biz.live.widget.BarrageContainerView
import decorator.UserDecoratorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.lifecycle.binder.LifecycleBinder
import lucky.LuckyInfo
import live.socket.DetailViewModel
import org.json.JSONObject

/**
 * 房间聊天消息（普通消息/礼物消息）处理类
 */
class LuckyResultController(liveRoomClickDelegate: LiveRoomCallbacks, activity: FragmentActivity, roomId: String?) : DetailViewModel {

    /** The room's live commands: others' chat messages and gifts go out on the room's streams below. */
    override fun onCommand(command: String, commandId: String, data: JSONObject) = LiveRoomEvents.onLiveCommand(command, data)

    /**
     * 全局提示
     */
    var luckGiftNoticeContainer: LuckGiftGlobalNoticeContainerView? = null

    /**
     * 搜索直播间卡片
     */
    var searchRoomItem: SearchLiveRoomItem? = null

    /**
     * 私密通话
     */
    var privateCallNoticeContainer: PrivateCallNoticeContainerView? = null

    /**
     * Holds the bound layer; its views are looked up through its binding on each use, so they
     * follow whatever layer was bound last.
     */
    var chatPadLayer: RoomChatPadLayerView? = null

    /**
     * Passing null leaves the adapter unattached and resets the barrage, notice and private-call
     * containers to null, so later events that target them are ignored.
     */
    fun bindChatPadLayer(chatPadLayer: RoomChatPadLayerView?) {
        this.chatPadLayer = chatPadLayer
        chatPadLayer?.binding?.recyclerView?.adapter = adapter
        barrageContainer = chatPadLayer?.binding?.barrageView
        luckGiftNoticeContainer = chatPadLayer?.binding?.luckGiftNoticeView
        privateCallNoticeContainer = chatPadLayer?.binding?.privateCallView
    }

    fun release() {

        chatPadLayer?.binding?.luckyResultTwo?.release()
        chatPadLayer?.binding?.luckyResultOne?.release()
        chatPadLayer?.binding?.luckyResultThree?.release()
        //解除视图绑定
        chatPadLayer?.binding?.recyclerView?.adapter = null
        // bitmapCache is reached through the class rather than an instance, so this empties a
        // cache shared beyond this controller.
        NineDrawableTool.bitmapCache.evictAll()

        // Disposes each subscription directly, so events stop at this call, apart from any
        // lifecycle-driven disposal.
        firstSubscription?.dispose()
        secondSubscription?.dispose()
        thirdSubscription?.dispose()
        fourthSubscription?.dispose()
        fifthSubscription?.dispose()
        sixthSubscription?.dispose()
        seventhSubscription?.dispose()
    }

    /**
     * Finds the barrage item currently playing luckyInfo.detail, then queues the animation on the
     * lucky-result view whose targetContainView equals that item. For example, if the item is
     * luckyResultTwo's target, only luckyResultTwo animates. If no item is playing, or none
     * matches, nothing happens.
     */
    fun showLuckyResult(luckyInfo: LuckyInfo) {

        // When App.instance is null the low-memory check is skipped and the result is still shown.
        if (App.instance != null && App.isLowMemoryDevice()) {
            LogBuffer.logWarning("showLuckyResultView", "showLuckyResultView fail isLowMemoryDevice")
            return
        }

        val targetContainView = barrageContainer?.findPlayingItem(luckyInfo.detail)

        if (targetContainView != null) {
            // The branches compare with equals, and only the first matching view gets the
            // animation.
            when (targetContainView) {
                chatPadLayer?.binding?.luckyResultOne?.targetContainView -> {
                    chatPadLayer?.binding?.luckyResultOne?.enqueueAnimation(luckyInfo)
                }

                chatPadLayer?.binding?.luckyResultTwo?.targetContainView -> {
                    chatPadLayer?.binding?.luckyResultTwo?.enqueueAnimation(luckyInfo)

                }

                chatPadLayer?.binding?.luckyResultThree?.targetContainView -> {
                    chatPadLayer?.binding?.luckyResultThree?.enqueueAnimation(luckyInfo)

                }
            }
        }
    }

    /**
     * Set by bindChatPadLayer; receives gift messages, combo joins and lucky-result lookups.
     */
    var barrageContainer: BarrageContainerView? = null


    val roomId: String?
    val adapter: MessageAdapter
    /**
     * Each field holds one subscription made in init, so release can dispose them.
     */
    var firstSubscription: Disposable? = null
    var secondSubscription: Disposable? = null
    var thirdSubscription: Disposable? = null
    var fourthSubscription: Disposable? = null
    var fifthSubscription: Disposable? = null
    var sixthSubscription: Disposable? = null
    var seventhSubscription: Disposable? = null

    init {
        this.roomId = roomId
        adapter = MessageAdapter(liveRoomClickDelegate)
        firstSubscription = LifecycleBinder.bind(
            activity.lifecycle,
            LiveRoomEvents.chatMessageEvent.observeOn(AndroidSchedulers.mainThread())
        ).subscribe {
            // Messages are added even before a layer is bound, because the adapter exists from
            // construction.
            adapter.addObjects((it))
        }
        secondSubscription = LifecycleBinder.bind(
            activity.lifecycle,
            LiveRoomEvents.luckyGiftEvent.observeOn(AndroidSchedulers.mainThread())
        ).subscribe {
            showLuckyResult(it)
        }

        thirdSubscription = LifecycleBinder.bind(
            activity.lifecycle,
            LiveRoomEvents.luckyGiftEventAlt.observeOn(AndroidSchedulers.mainThread())
        ).subscribe {
            showLuckyResult(it)
        }

        fourthSubscription = LifecycleBinder.bind(
            activity.lifecycle,
            LiveRoomEvents.floatMessageEvent.observeOn(AndroidSchedulers.mainThread())
        ).subscribe {
            luckGiftNoticeContainer?.enqueueAnimation(it)
        }
        // Clears the shared span drawable cache once, each time a controller is constructed.
        LiveMsgSpanBuilder.drawableCache.clear()
        //全局礼物消息发送
        fifthSubscription = LifecycleBinder.bind(
            activity.lifecycle,
            LiveRoomEvents.giftMessageEvent.observeOn(AndroidSchedulers.mainThread())
        ).subscribe {
            barrageContainer?.enqueue(it)
        }

        sixthSubscription = LifecycleBinder.bind(
            activity.lifecycle,
            LiveRoomEvents.giftMessageEvent.observeOn(AndroidSchedulers.mainThread())
        ).subscribe {
            //礼物动画没走队列处理
        }

        // Combo events extend the matching barrage entry rather than being queued as new messages.
        seventhSubscription = LifecycleBinder.bind(
            activity.lifecycle,
            LiveRoomEvents.comboEvent.observeOn(AndroidSchedulers.mainThread())
        ).subscribe {
            barrageContainer?.onComboJoin(it)
        }
        // Runs once per constructed controller, after all subscriptions are in place.
        UserDecoratorManager.instance.refreshCurrentUserDecorators();
    }

}
