/*
 * Ties a live room's parts together around one SearchLiveRoomItem. onCreate reads the room from
 * the intent, registers the gift notice controller with the live socket's command handlers, builds
 * the presenter and its widget view, binds the effect queue to this screen's views, then starts
 * the muted stream and the 30-second watch task. The parts report back through LiveRoomCallbacks,
 * and most room endings arrive in closeRoom, which drops queued work, opens the end screen with a
 * scene code and finishes. onDestroy releases what onCreate made before super runs.
 */
package com.pelrito.meet.biz.live

import com.pelrito.meet.biz.live.widget.LinkAvatarsView
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.changeroom.GiftSendManager
import app.common.LogBuffer
import app.databinding.LiveRoomBinding7
import app.dispatch.LiveTaskRunnable
import app.gift.GiftPanelDialog
import app.live.AppSingleton
import app.live.GiftDialogDismissListener
import app.live.GiftDialogShowListener
import app.live.LiveRoomCallbacks
import app.live.askgift.LuckyResultController
import app.live.dialog.VideoCallDialog
import app.live.player.PlayerContainerView
import app.liveroom.LiveRoomPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.brirotec.android.model.JoyGameInfoModel
import com.jakewharton.rxrelay3.PublishRelay
import com.lorsavio.meet.R
import com.pelrito.meet.base.BaseActivity
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.logger.LiveRoomOpenLogHelper
import live.stream.LiveStreamLayer
import livestream.LiveStreamRoomView
import live.stream.StreamLayerBase

/**
 * The live room: joins the room handed in by LiveRoomOpenLogHelper.openLiveRoom (extras
 * "room_bundle" and "room_channel_id"), hosts the stream layer, the chat pad and the gift notices,
 * and opens LiveRoomEndActivity when the room is closed or left.
 */
@Route(path = "/livestream/room")
class LiveRoomActivity : BaseActivity(), LiveRoomCallbacks {

    companion object {
        const val DEFAULT_INDEX = 0

        /** How many rooms were opened in this process; the first room is 0. */
        @JvmField
        var roomIndex = -1

        /** The socket "watchingLive" heartbeat interval. */
        const val WATCH_LIVE_INTERVAL = 30_000L
    }

    /**
     * Assigned at the start of onCreate; any task or callback that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LiveRoomBinding7

    /**
     * roomInfo and searchLiveRoomItem read this same field, so replacing it, as onRoomItemSelected
     * does, changes all three at once.
     */
    var roomItem: SearchLiveRoomItem? = null
    val roomInfo: SearchLiveRoomItem? get() = roomItem
    val searchLiveRoomItem: SearchLiveRoomItem? get() = roomItem

    var roomPresenter: LiveRoomPresenter? = null
    var giftNoticeController: LuckyResultController? = null
    var streamController: StreamLayerBase? = null
    /**
     * Set to true on every startPlayer call and never reset in this class.
     */
    var streamRequested = false

    /**
     * Runs the watch task and the call gift animation steps; closeRoom and onDestroy remove
     * everything queued on this handler.
     */
    var mainHandler: Handler? = Handler(Looper.getMainLooper())

    /** true while the broadcaster has left the room; the leave cover shows then. */
    val pageSubject: PublishRelay<Boolean> = PublishRelay.create()

    /** Shows the leave cover when the broadcaster has not come back in time. */
    val coverTimeoutTask = Runnable { binding.flFrame.visibility = View.VISIBLE }

    /** Ends the call gift effect that shows the two linked users. */
    val dismissGiftTask = Runnable { onDorriDexSvgaEnd() }

    /** The two users of a private call, in the match-success layer (the anchor leave event shows them). */
    val giftEffectView: LinkAvatarsView? by lazy {
        // Built on first access and added full size into match_success_layer; when the layout has
        // no such view it is null, and it stays null because lazy caches the result.
        findViewById<ViewGroup>(R.id.match_success_layer)?.let { layer ->
            LinkAvatarsView(this).also { layer.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        }
    }

    /**
     * scheduleWatchLiveTask removes and reposts this one instance, so at most one copy waits in
     * the queue.
     */
    private val watchLiveTask = LiveTaskRunnable(this, 2)

    var inviteDialog: GiftPanelDialog? = null
    /**
     * Millisecond time as text, renewed on each showGiftDialog call and passed to that show's
     * dismiss listener, so a dismiss can be matched to its show.
     */
    var lastShowTime: String? = null
    val lifecycleHelper = GiftSendManager()
    var dorriDexDialog: VideoCallDialog? = null
    var bottomDialog: DialogFragment? = null
    @JvmField
    var gameList: List<JoyGameInfoModel>? = null

    /** Animations of the current call gift notice still to play, first one next. */
    val pendingNotices = ArrayList<String>()
    /**
     * Becomes true in onRoomEnterComplete and is not reset here.
     */
    var hasEnteredRoom = false

    /** 0 idle, 1 a ticket payment runs, 2 the balance was too low. */
    var ticketPayState = 0
    /**
     * elapsedRealtime of the last onStop, and 0 while the screen is started; a nonzero value tells
     * when the room went to the background.
     */
    var lastActionTime = 0L
    /**
     * The last state given to updateState; only state 2 triggers any work.
     */
    var roomState = 0

    /**
     * Maps user id to rank, filled from onUsersLoaded and onLinkUserUpdated. A later rank for the
     * same id overwrites the earlier one, a user reported without a rank keeps the old value, and
     * entries are never removed.
     */
    private val userLevels = HashMap<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of the room and hides its content in
        // the recent-apps preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        LiveRoomOpenLogHelper.initTime()
        // Counts up from -1, so the first room of the process sees 0; it is not decremented here.
        roomIndex++

        binding = DataBindingUtil.setContentView(this, R.layout.live_activity_live_room)
        // Exposes this activity to the layout's data binding expressions, such as click handlers.
        binding.setActivity(this)
        // the gift panel's diamond balance follows the account
        app.live.recharge.DiamondAccountRepository.diamondAccount.observe(this, app.live.DiamondBalanceObserver(this))

        val extras = intent?.extras
        // The room arrives as a Serializable under room_bundle inside a Bundle that is itself
        // stored under room_bundle, the same nesting closeRoom builds. A missing or wrong-typed
        // value gives an empty SearchLiveRoomItem, so roomItem is non-null from here on and the !!
        // uses below hold.
        roomItem = (extras?.getBundle("room_bundle")?.get("room_bundle") as? SearchLiveRoomItem) ?: SearchLiveRoomItem()
        val channelId = extras?.getString("room_channel_id")
        // An empty channel id is only logged, and the item keeps whatever channelId it arrived
        // with.
        if (channelId.isNullOrEmpty()) {
            LogBuffer.InstanceHolder.instance.logDebug("LiveRoomActivity", "error no channelId")
        } else {
            roomItem?.channelId = channelId
        }
        AppSingleton.label = roomItem?.channelId

        // Every true shows the leave cover and every false hides it; onRoomResume sends false.
        pageSubject.subscribe { left ->
            binding.flFrame.visibility = if (left) View.VISIBLE else View.GONE
        }

        // The controller gets the room's channel id and is attached to the chat pad before the
        // socket handlers receive it.
        giftNoticeController = LuckyResultController(this, this, roomItem?.channelId).also {
            it.bindChatPadLayer(binding.chatPad)
        }
        // The live socket's commands for the room: chat and gifts to the chat pad, enters to the enter view.
        live.socket.SocketWorkerBus.socketWorkerSubject.value?.commandHandlers?.let {
            it["onLiveChat"] = giftNoticeController!!
            it["onLiveGift"] = giftNoticeController!!
            it["onLiveEnter"] = app.changeroom.SvgPlayQueueManager.instance()
        }
        // The presenter builds its widget view, adds it to flRoot, links the two both ways, then
        // fills the view with the initial room through updateRoomInfo.
        roomPresenter = LiveRoomPresenter(roomItem!!, this, this).also {
            it.channelId = roomItem?.channelId
            val widgets = LiveStreamRoomView(this)
            // The widgets go into flRoot, the layer that setBannerView hides while the gift panel
            // shows.
            binding.flRoot.addView(widgets, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            widgets.setPresenter(it)
            it.streamRoomView = widgets
            it.updateRoomInfo(roomItem!!)
        }
        // Gift effects, enter effects and video effects of the room play in its own effect views.
        app.changeroom.SvgPlayQueueManager.instance().bindViews(binding.svgaGift, binding.enterView, binding.animView, binding.hostlessView)
        lifecycle.addObserver(RoomLeaveObserver(this))
        startPlayer(false)
        // The first heartbeat goes out 30 000 ms after create, not at once.
        scheduleWatchLiveTask()
    }

    override fun onStop() {
        super.onStop()
        // onStart resets this to 0, so it only holds a value while the room is in the background.
        lastActionTime = SystemClock.elapsedRealtime()
    }

    override fun onStart() {
        super.onStart()
        lastActionTime = 0L
    }

    /**
     * The handler is cleared before the controllers are released, so no queued watch task or
     * animation step runs against released parts; super.onDestroy comes last.
     */
    override fun onDestroy() {
        mainHandler?.removeCallbacksAndMessages(null)
        giftNoticeController?.release()
        streamController?.release()
        roomPresenter?.refreshTimer?.cancel()
        // Empties the shared effect queue that onCreate bound to this room's views.
        app.changeroom.SvgPlayQueueManager.instance().clear()
        super.onDestroy()
    }

    /** Opens the stream of the room; sound stays off until a ticket is paid. */
    fun startPlayer(sound: Boolean) {
        // Marked on every call, even when the layer already exists.
        streamRequested = true
        // The layer and its player container are built only once; later calls just switch the
        // sound on the existing preview.
        if (streamController == null) {
            // As the game room does: the player container shows the stream and is the layer's preview.
            val layer = LiveStreamLayer(this)
            // Without a channel id, the layer keeps its own roomId.
            layer.roomId = roomItem?.channelId ?: layer.roomId
            layer.streamHelper = this
            val container = PlayerContainerView(this)
            // The container's player becomes the layer's preview before the container is added to
            // flRight and given the layer as its model.
            layer.videoPreview = container.playImpl
            binding.flRight.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            container.model = layer
            streamController = layer
        }
        (streamController as? LiveStreamLayer)?.videoPreview?.setSoundEnabled(sound)
        LogBuffer.InstanceHolder.instance.logDebug("LiveRoomActivity", "startPlayer sound=$sound")
    }

    /** Sends "watchingLive" over the socket every 30 s while the room is open. */
    fun scheduleWatchLiveTask() {
        // Removing first keeps a second call from queueing the task twice.
        mainHandler?.removeCallbacks(watchLiveTask)
        mainHandler?.postDelayed(watchLiveTask, WATCH_LIVE_INTERVAL)
    }

    /**
     * Every state is stored and logged, but only 2 does work, and even that is skipped when
     * roomItem is null.
     */
    fun updateState(state: Int, fromDeepLink: Boolean) {
        roomState = state
        // 2: the room information was (re)loaded.
        if (state == 2) roomItem?.let { roomPresenter?.updateRoomInfo(it) }
        LogBuffer.InstanceHolder.instance.logDebug("LiveRoomActivity", "state=$state deepLink=$fromDeepLink")
    }

    /**
     * Same as updateState with identical arguments.
     */
    fun updateRoomState(state: Int, fromDeepLink: Boolean) = updateState(state, fromDeepLink)

    /**
     * Leaves the room and shows its end screen. Mode 4 is a close by the broadcaster, 5 by an admin;
     * other modes are the user's own leave or any other close.
     */
    @JvmOverloads
    fun closeRoom(mode: Int, byServer: Boolean = false) {
        // A second close while finishing returns here, so the end screen opens once.
        if (isFinishing) return
        // Drops the queued watch task and animation steps before leaving.
        mainHandler?.removeCallbacksAndMessages(null)
        // Maps the mode to LiveRoomEndActivity's scene: onKickedOut passes 5 and the end screen
        // gets 1; back, onRoomClosed and onRoomLeft pass 0 and get -1, as does onNetworkError with
        // 6. byServer does not change the scene and only goes to the log.
        val scenes = when (mode) {
            4 -> 0
            5 -> 1
            else -> -1
        }
        LogBuffer.InstanceHolder.instance.logDebug("LiveRoomActivity", "closeRoom mode=$mode server=$byServer")
        val bundle = Bundle()
        // The room goes out in the same nested room_bundle form that onCreate reads.
        bundle.putSerializable("room_bundle", roomItem)
        startActivity(Intent(this, LiveRoomEndActivity::class.java)
            .putExtra("room_bundle", bundle)
            .putExtra("live_end_scenes", scenes))
        // Finishing after startActivity lets the end screen open on top while this one closes.
        finish()
    }

    /**
     * null for users who were never reported with a rank.
     */
    fun getUserRank(userId: String): Int? = userLevels[userId]

    /** The gift panel covers the widget layer while it shows. */
    fun setBannerView(panelShown: Boolean) {
        // INVISIBLE hides the widget layer but keeps its size and place in the layout.
        binding.flRoot.visibility = if (panelShown) View.INVISIBLE else View.VISIBLE
    }

    fun showGiftDialog() {
        // One GiftPanelDialog is made on first use and reused; each show refreshes its channel,
        // receiver and both listeners.
        val dialog = inviteDialog ?: GiftPanelDialog(this, true).also { inviteDialog = it }
        // Each show gets a new time, and its dismiss listener holds the value of that show.
        lastShowTime = System.currentTimeMillis().toString()
        dialog.channelId = roomItem?.channelId
        // The receiver is the broadcaster, or null when the room has no broadcaster info.
        dialog.receiverId = roomItem?.broadcasterInfo?.userId
        dialog.setOnShowListener(GiftDialogShowListener(this))
        dialog.setOnDismissListener(GiftDialogDismissListener(this, lastShowTime))
        dialog.show()
    }

    /**
     * onLiveCallGiftBtnClick and showDorriDexPanel both open the same gift panel.
     */
    fun onLiveCallGiftBtnClick() = showGiftDialog()

    /** Plays the next call gift animation of the queue; the effect ends when the queue is empty. */
    fun playCallGiftAnimation() {
        // An empty queue ends the effect at once, which is also how the chain of delayed steps
        // stops.
        if (pendingNotices.isEmpty()) {
            onDorriDexSvgaEnd()
            return
        }
        // Taking from the front plays notices in the order they were queued.
        val next = pendingNotices.removeAt(0)
        LogBuffer.InstanceHolder.instance.logDebug("LiveRoomActivity", "call gift animation $next")
        binding.svgaEffect.visibility = View.VISIBLE
        // Each notice holds the effect for 1 s: with three queued, the steps run at 0, 1 and 2 s,
        // and the call at 3 s finds the queue empty and ends the effect.
        mainHandler?.postDelayed({ playCallGiftAnimation() }, 1000L)
    }

    fun onDorriDexSvgaEnd() {
        // Clearing here means an end in the middle drops the notices not yet shown.
        pendingNotices.clear()
        giftEffectView?.visibility = View.GONE
        binding.svgaEffect.visibility = View.GONE
        // The ordinary gift effect view shows again once the call gift effect is hidden.
        binding.svgaGift.visibility = View.VISIBLE
    }

    fun logAvatars() {
        // Only writes a debug line; nothing on screen changes.
        val broadcaster = roomItem?.broadcasterInfo
        LogBuffer.InstanceHolder.instance.logDebug("LiveRoomActivity",
            "call gift without animation, broadcaster=${broadcaster?.userId} entered=$hasEnteredRoom")
    }

    // ---- LiveRoomCallbacks ----

    override fun dismissDialogs() {
        inviteDialog?.dismiss()
        dorriDexDialog?.dismiss()
        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws after
        // the state is saved; this reference is dropped, while the other two dialogs are kept for
        // reuse.
        bottomDialog?.dismissAllowingStateLoss()
        bottomDialog = null
    }

    override fun hideGiftPanel() {
        // Dismisses without dropping inviteDialog, so the next showGiftDialog reuses it.
        inviteDialog?.dismiss()
    }

    override fun onGameInfoLoaded(info: JoyGameInfoModel) {
        // Builds a new list with the item appended instead of changing the old one, so a holder of
        // the old list keeps it unchanged; duplicates are kept.
        gameList = (gameList ?: emptyList()) + info
    }

    /**
     * A kick closes with mode 5, so the end screen gets scene 1.
     */
    override fun onKickedOut() = closeRoom(5, true)

    override fun onLinkUserUpdated(channelId: String?, position: Int, user: LiveRoomMsgLinkDataUser?) {
        // Without a user or a user id, nothing is recorded.
        val id = user?.userId ?: return
        // A user without a rank keeps any older level.
        user.rank?.let { userLevels[id] = it }
    }

    override fun onMicStateChanged(state: Int) {}

    /**
     * A network error falls into the general close and gets scene -1.
     */
    override fun onNetworkError() = closeRoom(6, false)

    /**
     * Closing, leaving and back all pass mode 0, so each ends with scene -1.
     */
    override fun onRoomClosed() = closeRoom(0)

    override fun onRoomEnterComplete() {
        // Also hides the loading cover, as hideLoading does.
        hasEnteredRoom = true
        binding.flTop.visibility = View.GONE
    }

    override fun onRoomItemSelected(item: SearchLiveRoomItem) {
        // Swaps the room and reruns updateState with 2, which pushes the new item into the
        // presenter; the channel id, AppSingleton.label and the stream are left as they were.
        roomItem = item
        updateState(2, false)
    }

    override fun onRoomLeft() = closeRoom(0)

    override fun onRoomResume() {
        // Only hides the leave cover; this class never sends true.
        pageSubject.accept(false)
    }

    override fun onTitleChanged(title: String?) {}

    /** The ranked users of the room: their levels mark their chat messages. */
    override fun onUsersLoaded(userList: ArrayList<UserInfo>) {
        // Users without an id are skipped; each list adds to the map or overwrites entries in it
        // and never clears it.
        for (user in userList) {
            val id = user.userId ?: continue
            user.rank?.let { userLevels[id] = it }
        }
    }

    override fun refreshAll() {
        // The same presenter refresh as updateState(2), but without changing roomState.
        roomItem?.let { roomPresenter?.updateRoomInfo(it) }
    }

    override fun showDorriDexPanel() = showGiftDialog()

    override fun getUserLevel(userId: String): Int? = getUserRank(userId)

    override fun hideLoading() {
        // showLoading and hideLoading toggle the same flTop cover that onRoomEnterComplete hides.
        binding.flTop.visibility = View.GONE
    }

    override fun showLoading() {
        binding.flTop.visibility = View.VISIBLE
    }

    override fun onBackPressed() = closeRoom(0)

    override fun getPageName(): String = "live_room_stay"
}
