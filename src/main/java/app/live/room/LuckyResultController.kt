/*
 * Wires a live room's event streams to its views. In init, each LiveRoomEvents stream is moved to
 * the main thread, tied to the activity lifecycle and subscribed with a consumer that receives
 * this controller, so the consumers can reach the container fields, which start null and are set
 * afterwards. showLuckyResult finds the barrage item playing a lucky gift and queues the result on
 * whichever of the chat pad's three lucky result views is attached to that item.
 */
package app.live.room

import androidx.fragment.app.FragmentActivity
import app.callbacks.CallbackDispatcher
import app.cache.LiveMsgSpanBuilder
import app.common.LogBuffer
import app.lifecycle.binder.LifecycleBinder
import app.rx.scope.ScopedObservable
import app.live.LiveRoomCallbacks
import app.live.LiveRoomEvents
import app.live.askgift.MessageAdapter
import app.live.callbacks.LiveMessageConsumer
import app.live.gift.GiftMessageConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.biz.live.call.PrivateCallNoticeContainerView
import com.pelrito.meet.biz.live.game.views.GameGlobalNoticeContainerView
import com.pelrito.meet.biz.live.game.views.GameRoomChatPadLayerView
import com.pelrito.meet.biz.live.widget.BarrageContainerView
import decorator.UserDecoratorManager
import lucky.LuckyInfo

/**
 * The activity is used only in init, for lifecycle binding, and is not stored.
 */
class LuckyResultController(liveRoomClickDelegate: LiveRoomCallbacks, activity: FragmentActivity) : live.socket.DetailViewModel {

    /** The room's live commands: others' chat messages and gifts go out on the room's streams this controller observes. */
    override fun onCommand(command: String, commandId: String, data: org.json.JSONObject) = LiveRoomEvents.onLiveCommand(command, data)

    var globalNoticeContainer: GameGlobalNoticeContainerView? = null
    var barrageContainer: BarrageContainerView? = null
    var privateCallNoticeContainer: PrivateCallNoticeContainerView? = null
    var searchRoomItem: SearchLiveRoomItem? = null
    /**
     * Setting the chat pad also installs clickDelegate as its recycler's adapter, while assigning
     * null leaves the old view's adapter in place.
     */
    var gameRoomChatPad: GameRoomChatPadLayerView? = null
        set(value) {
            field = value
            value?.mBinding?.recycler?.adapter = clickDelegate
        }
    /**
     * Assigned once in init and stays null.
     */
    val lastTag: String?
    val clickDelegate: MessageAdapter = MessageAdapter(liveRoomClickDelegate)

    /**
     * keyboardSubscription observes luckyGiftEventAlt, bannerSubscription the game float messages,
     * rankSubscription and pendantSubscription both observe giftMessageEvent, and
     * roomStateSubscription observes comboEvent.
     */
    var giftNoticeSubscription: Disposable
    var barrageSubscription: Disposable
    var keyboardSubscription: Disposable
    var bannerSubscription: Disposable
    var rankSubscription: Disposable
    var pendantSubscription: Disposable
    var roomStateSubscription: Disposable

    init {
        lastTag = null
        // Each event stream is observed on the main thread and bound to the activity lifecycle.
        val chatMessageObservable = LiveRoomEvents.chatMessageEvent.observeOn(AndroidSchedulers.mainThread())
        val chatMessageScope = LifecycleBinder.bind(activity.lifecycle, chatMessageObservable)
        // RoomEventConsumer's second argument picks its handling: 2 here for chat messages, 1 for
        // lucky gifts, 3 for gift messages and 4 for combos.
        giftNoticeSubscription = ScopedObservable(chatMessageObservable, chatMessageScope.provider)
            .subscribe(RoomEventConsumer(this, 2))

        val luckyGiftObservable = LiveRoomEvents.luckyGiftEvent.observeOn(AndroidSchedulers.mainThread())
        val luckyGiftScope = LifecycleBinder.bind(activity.lifecycle, luckyGiftObservable)
        barrageSubscription = ScopedObservable(luckyGiftObservable, luckyGiftScope.provider)
            .subscribe(RoomEventConsumer(this, 1))

        val luckyGiftAltObservable = LiveRoomEvents.luckyGiftEventAlt.observeOn(AndroidSchedulers.mainThread())
        val luckyGiftAltScope = LifecycleBinder.bind(activity.lifecycle, luckyGiftAltObservable)
        keyboardSubscription = ScopedObservable(luckyGiftAltObservable, luckyGiftAltScope.provider)
            .subscribe(CallbackDispatcher(this, 5))

        val floatMessageObservable = LiveRoomEvents.gameFloatMessageEvent.observeOn(AndroidSchedulers.mainThread())
        val floatMessageScope = LifecycleBinder.bind(activity.lifecycle, floatMessageObservable)
        bannerSubscription = ScopedObservable(floatMessageObservable, floatMessageScope.provider)
            .subscribe(LiveMessageConsumer(this))

        // Clear the cached drawables
        LiveMsgSpanBuilder.drawableCache.clear()

        // giftMessageEvent is observed twice, by GiftMessageConsumer and by RoomEventConsumer mode
        // 3, so every gift message reaches both handlers through separate main-thread hops.
        val giftMessageEvent = LiveRoomEvents.giftMessageEvent
        val rankObservable = giftMessageEvent.observeOn(AndroidSchedulers.mainThread())
        val rankScope = LifecycleBinder.bind(activity.lifecycle, rankObservable)
        rankSubscription = ScopedObservable(rankObservable, rankScope.provider)
            .subscribe(GiftMessageConsumer(this))

        val pendantObservable = giftMessageEvent.observeOn(AndroidSchedulers.mainThread())
        val pendantScope = LifecycleBinder.bind(activity.lifecycle, pendantObservable)
        pendantSubscription = ScopedObservable(pendantObservable, pendantScope.provider)
            .subscribe(RoomEventConsumer(this, 3))

        val comboObservable = LiveRoomEvents.comboEvent.observeOn(AndroidSchedulers.mainThread())
        val comboScope = LifecycleBinder.bind(activity.lifecycle, comboObservable)
        roomStateSubscription = ScopedObservable(comboObservable, comboScope.provider)
            .subscribe(RoomEventConsumer(this, 4))

        UserDecoratorManager.instance.refreshCurrentUserDecorators()
    }

    fun showLuckyResult(luckyInfo: LuckyInfo) {
        // On low-memory devices, lucky results are dropped with a warning before any view lookup.
        if (App.instance != null && App.isLowMemoryDevice()) {
            LogBuffer.InstanceHolder.instance
                .logWarning("showLuckyResultView", "showLuckyResultView fail isLowMemoryDevice")
            return
        }
        // Returns when the barrage container is unset or when no playing item matches
        // luckyInfo.detail.
        val targetRoom = barrageContainer?.findPlayingItem(luckyInfo.detail) ?: return

        // Try luckyResultFirst
        var targetView = gameRoomChatPad?.mBinding?.luckyResultFirst
        // Takes the first of the three lucky result views whose targetContainView is the playing
        // item. A null chat pad makes every targetView null, which never equals the non-null
        // targetRoom, so it ends at the final return.
        if (targetView?.targetContainView != targetRoom) {
            // Try luckyResultSecond
            targetView = gameRoomChatPad?.mBinding?.luckyResultSecond
            if (targetView?.targetContainView != targetRoom) {
                // Try luckyResultThird
                targetView = gameRoomChatPad?.mBinding?.luckyResultThird
                if (targetView?.targetContainView != targetRoom) {
                    return
                }
            }
        }

        targetView?.enqueueAnimation(luckyInfo)
    }
}
