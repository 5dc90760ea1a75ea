/*
 * Reads its room from the arguments in onCreate and inflates the binding in onCreateView. In
 * onViewCreated it wires the chat controller, the socket command handlers, the widget presenter
 * and the leave-state relay, and only then loads the room info. The broadcaster leaving or
 * returning arrives through leaveStateRelay and is shown as a tip. The room's callbacks mostly end
 * in leaveRoom, which clears pending posts and opens the end screen. Cleanup happens in
 * onDestroyView, where the binding is nulled last.
 */
package liveroom

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.common.LogBuffer
import app.databinding.EnterRoomBaseBinding
import app.gift.GiftPanelDialog
import app.live.LiveApi
import app.live.LiveRoomCallbacks
import app.live.player.LiveStreamLayerView
import app.live.player.LoadCallback
import app.live.player.PlayerContainerView
import app.live.player.ResultCallback
import app.live.room.GameRoomView
import app.live.room.LiveRoomViewModel
import app.live.room.LuckyResultController
import com.brirotec.android.model.JoyGameInfoModel
import com.jakewharton.rxrelay3.PublishRelay
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.LiveRoomEndActivity
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.biz.live.game.RoomLeaveObserver
import live.stream.LiveStreamLayer

/**
 * The room of LiveMultiRoomActivity (arguments "roomInfo" and "contentType"): loads the room
 * information (RoomInfoCallback starts the RTMP view or the stream layer), shows the game chat pad
 * and the notices, and leaves to the end screen.
 */
class GameRoomFragment : Fragment(), LiveRoomCallbacks, LoadCallback, ResultCallback {

    /**
     * Set in onCreateView and nulled in onDestroyView; all reads use ?., so calls after the view
     * is gone do nothing.
     */
    var binding: EnterRoomBaseBinding? = null
    /**
     * Comes from the arguments and is replaced by onRoomItemSelected; both loading and leaving
     * read it.
     */
    var roomItem: SearchLiveRoomItem? = null
    var contentType: String? = null
    var gameController: GameRoomHost? = null

    var chatController: LuckyResultController? = null
    var roomPresenter: LiveRoomViewModel? = null
    /**
     * The player parts below are released in onDestroyView if they are set.
     */
    var liveStatusPoller: LiveStreamLayerView? = null
    var sessionManager: LiveStreamLayer? = null
    var connectionHelper: PlayerContainerView? = null

    /**
     * Created on the first showStatusDialog and reused after that, with its listeners attached
     * once.
     */
    var statusDialog: GiftPanelDialog? = null
    var targetDialog: DialogFragment? = null
    var giftManager: Dialog? = null

    /**
     * Cleared of all callbacks and messages both when leaving and when the view is destroyed.
     */
    var mainHandler: Handler? = Handler(Looper.getMainLooper())

    /** true while the broadcaster has left the room. */
    val leaveStateRelay: PublishRelay<Boolean> = PublishRelay.create()
    /**
     * Mirrors the last value sent through leaveStateRelay.
     */
    var broadcasterLeft = false

    /** Shows the leave state when the broadcaster has not come back in time. */
    val dismissRunnable: Lazy<Runnable> = lazy { Runnable { leaveStateRelay.accept(true) } }

    /** Reloads the room information. */
    val refreshRunnable: Lazy<Runnable> = lazy { Runnable { loadRoomInfo() } }

    /**
     * userId to the rank from link updates; a later update overwrites the earlier one.
     */
    private val userLevels = HashMap<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing or mistyped arguments leave roomItem null, and loadRoomInfo then logs and stops.
        roomItem = arguments?.getSerializable("roomInfo") as? SearchLiveRoomItem
        contentType = arguments?.getString("contentType")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, because the fragment returns the root itself.
        val b: EnterRoomBaseBinding = DataBindingUtil.inflate(inflater, R.layout.live_fragment_game_room, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer receives this fragment's lifecycle events.
        lifecycle.addObserver(RoomLeaveObserver(this))
        // the gift panel's diamond balance follows the account
        app.live.recharge.DiamondAccountRepository.diamondAccount.observe(viewLifecycleOwner, app.chat2.ObserverDispatcher(this, 1))
        // The chat pad views exist only once the binding has been inflated.
        chatController = LuckyResultController(this, requireActivity()).also {
            it.searchRoomItem = roomItem
            it.gameRoomChatPad = binding?.gameChatPad
            it.barrageContainer = binding?.gameChatPad?.mBinding?.barrage
        }
        // The live socket's commands for the room: chat and gifts to the chat pad, enters to the enter view.
        live.socket.SocketWorkerBus.socketWorkerSubject.value?.commandHandlers?.let {
            // Keys are command names. With no socket worker published yet, nothing is registered.
            it["onLiveChat"] = chatController!!
            it["onLiveGift"] = chatController!!
            it["onLiveEnter"] = app.changeroom.SvgPlayQueueManager.instance()
        }
        // The queue manager is a shared instance and gets this room's views.
        binding?.let { app.changeroom.SvgPlayQueueManager.instance().bindViews(it.svgaView, it.enterItem, it.specialEnter, it.hostlessEnter) }
        // The game room's widgets (host, audience, pendants, input bar) run on their presenter, in the widget layer.
        val roomView = GameRoomView(requireContext())
        // The widget layer fills the top container.
        binding?.topContainer?.addView(roomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A missing room item is replaced by an empty one, so the presenter always gets an item.
        roomPresenter = LiveRoomViewModel(roomItem ?: SearchLiveRoomItem(), requireActivity(), this).also {
            it.channelId = roomItem?.channelId
            it.fragment = roomView
            roomView.setModel(it)
        }
        // Each value sets the flag and then refreshes the tip, on the thread that called accept.
        leaveStateRelay.subscribe { left ->
            broadcasterLeft = left
            updateLeaveState()
        }
        // Runs after the controllers and the presenter are set up.
        loadRoomInfo()
    }

    fun loadRoomInfo() {
        val channelId = roomItem?.channelId
        // Without a channel id nothing is requested; a debug line is logged.
        if (channelId.isNullOrEmpty()) {
            LogBuffer.InstanceHolder.instance.logDebug("GameRoomFragment", "error no channelId")
            return
        }
        // An empty string is passed as the second argument, and the answer goes to
        // RoomInfoCallback.
        LiveApi.fetchChannelInfo(channelId, "", RoomInfoCallback(this))
    }

    /** Shows or hides the leave tip as the broadcaster left or came back; the host drops its cover. */
    fun updateLeaveState() {
        binding?.tvTip?.visibility = if (broadcasterLeft) View.VISIBLE else View.GONE
        // Called for both states, so the host's cover is hidden when the broadcaster leaves and
        // when they return.
        gameController?.hideOverlay()
    }

    /** Leaves the room for its end screen; closed is true when the server reports the room closed. */
    fun leaveRoom(closed: Boolean) {
        val activity = activity ?: return
        // A finishing activity has already left, so repeated leave callbacks stop here.
        if (activity.isFinishing) return
        // Pending posts such as dismissRunnable and refreshRunnable are dropped, so none runs
        // after leaving.
        mainHandler?.removeCallbacksAndMessages(null)
        val bundle = Bundle()
        // The extra "room_bundle" holds a Bundle that stores the room under the same key.
        bundle.putSerializable("room_bundle", roomItem)
        startActivity(android.content.Intent(activity, LiveRoomEndActivity::class.java)
            .putExtra("room_bundle", bundle)
            .putExtra("live_end_scenes", if (closed) 0 else -1))
        activity.finish()
    }

    /**
     * Back counts as leaving a room that is not closed.
     */
    fun handleBack() = leaveRoom(false)

    /** Opens the gift panel on the tab at index; source names the entry for the logs. */
    fun showStatusDialog(index: Int, source: String?) {
        // The dialog and its show and dismiss listeners are created once and then reused.
        val dialog = statusDialog ?: GiftPanelDialog(requireActivity(), true).also {
            statusDialog = it
            it.setOnShowListener(GiftDialogShowListener(this))
            it.setOnDismissListener(GiftDialogDismissListener(this))
        }
        // The index and source are written to the debug log.
        LogBuffer.InstanceHolder.instance.logDebug("GameRoomFragment", "gift panel tab=$index from=$source")
        // Set on every show, because roomItem can change when another room is selected.
        dialog.channelId = roomItem?.channelId
        dialog.receiverId = roomItem?.broadcasterInfo?.userId
        dialog.show()
    }

    fun onLiveCallGiftBtnClick() = showStatusDialog(0, "live_call")

    /**
     * -1 means no margin is saved.
     */
    private var savedTopMargin = -1

    /** While the gift panel shows, the game moves to the top of the screen, above the panel. */
    fun adjustTopMargin(panelShown: Boolean) {
        val view = binding?.gameContainer ?: return
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (panelShown) {
            // The margin is saved only when nothing is saved yet. For example, with margin 120, a
            // first show saves 120 and sets 0, and a second show keeps 120 saved. Hiding restores
            // 120 and resets the saved value to -1.
            if (savedTopMargin < 0) savedTopMargin = params.topMargin
            params.topMargin = 0
        } else if (savedTopMargin >= 0) {
            params.topMargin = savedTopMargin
            savedTopMargin = -1
        }
        // Assigning the params back makes the view lay out again.
        view.layoutParams = params
    }

    override fun onDestroyView() {
        // Handler posts are cleared first, so none can touch the parts released below.
        mainHandler?.removeCallbacksAndMessages(null)
        roomPresenter?.timer?.cancel()
        liveStatusPoller?.onDestroy()
        sessionManager?.release()
        super.onDestroyView()
        // The binding is nulled after the parent's cleanup, so later calls find no views.
        binding = null
    }

    // ---- LoadCallback: the RTMP view ----

    override fun onStart2() = hideLoading()

    /**
     * The RTMP view's stop shows the overlay.
     */
    override fun onStop2() = showLoading()

    // ---- ResultCallback: the stream container ----

    override fun onShow() = showLoading()

    /**
     * When the stream container dismisses, the overlay is hidden.
     */
    override fun onDismiss() = hideLoading()

    // ---- LiveRoomCallbacks ----

    override fun dismissDialogs() {
        // The gift panel is only dismissed and stays kept for reuse.
        statusDialog?.dismiss()
        giftManager?.dismiss()
        // Allowing state loss lets this run after the state is saved. The reference is dropped
        // afterwards.
        targetDialog?.dismissAllowingStateLoss()
        targetDialog = null
    }

    override fun hideGiftPanel() {
        statusDialog?.dismiss()
    }

    /**
     * The callbacks with empty bodies take no action in this room.
     */
    override fun onGameInfoLoaded(info: JoyGameInfoModel) {}

    /**
     * Being kicked out uses the closed scene.
     */
    override fun onKickedOut() = leaveRoom(true)

    override fun onLinkUserUpdated(channelId: String?, position: Int, user: LiveRoomMsgLinkDataUser?) {
        // A user without an id is ignored, and a null rank keeps any earlier value.
        val id = user?.userId ?: return
        user.rank?.let { userLevels[id] = it }
    }

    override fun onMicStateChanged(state: Int) {}

    /**
     * A network error leaves as not closed.
     */
    override fun onNetworkError() = leaveRoom(false)

    override fun onRoomClosed() = leaveRoom(true)

    override fun onRoomEnterComplete() = hideLoading()

    /**
     * Selecting another room replaces the item and reloads its info; the presenter keeps the item
     * it was built with.
     */
    override fun onRoomItemSelected(item: SearchLiveRoomItem) {
        roomItem = item
        loadRoomInfo()
    }

    override fun onRoomLeft() = leaveRoom(false)

    /**
     * Sending false hides the leave tip.
     */
    override fun onRoomResume() = leaveStateRelay.accept(false)

    override fun onTitleChanged(title: String?) {}

    override fun onUsersLoaded(userList: ArrayList<UserInfo>) {}

    override fun refreshAll() = loadRoomInfo()

    override fun showDorriDexPanel() = showStatusDialog(0, "dorri_dex")

    /**
     * Null for a user with no link update seen.
     */
    override fun getUserLevel(userId: String): Int? = userLevels[userId]

    /**
     * Hiding the overlay container is what loading means here; showLoading makes it visible again.
     */
    override fun hideLoading() {
        binding?.overlayContainer?.visibility = View.GONE
    }

    override fun showLoading() {
        binding?.overlayContainer?.visibility = View.VISIBLE
    }
}
