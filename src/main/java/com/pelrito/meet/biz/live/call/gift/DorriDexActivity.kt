/*
 * Builds its view tree in code: a full-size container for the remote video and a wrap-size
 * container for the local video stacked above it. The panels created next share one
 * DorriDexViewModel and the root, and feed one another in a chain (chat pad into the gift widget,
 * gift widget into the input widget), so their creation order is fixed. Call state arrives through
 * CallRtcHelper's LiveData, most LiveRoomCallbacks calls do nothing here, and the room-ending ones
 * all hang up.
 */
package com.pelrito.meet.biz.live.call.gift

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.dialog.LoadingDialogController
import app.dorridex.ActivityLayoutListener
import app.dorridex.CallRtcHelper
import app.dorridex.CallStateObserver
import app.dorridex.DorriDexManager
import app.dorridex.DorriDexViewModel
import app.gift.call.DiamondsNotEnoughBanner
import app.gift.call.DorriDexChatPadPanel
import app.gift.call.DorriDexPanel
import app.gift.call.DorriDexTopBarPanel
import app.gift.call.GiftInputWidget
import app.gift.call.GiftWidget
import app.live.LiveRoomCallbacks
import usercenter.LiveDataObserver
import com.brirotec.android.model.JoyGameInfoModel
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.SearchLiveRoomItem

/**
 * The gift call screen: the other side's video full screen, the own video in a corner, and the
 * panels of app.gift.call (top bar, chat pad, gifts, input row, low-balance banner), which are
 * made here and take this activity in. The call itself is run by DorriDexManager and CallRtcHelper.
 */
class DorriDexActivity : AppCompatActivity(), LiveRoomCallbacks {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Obtained through ViewModelProvider, so it survives configuration changes and every panel
     * receives the same instance.
     */
    val viewModel: DorriDexViewModel by lazy { ViewModelProvider(this).get(DorriDexViewModel::class.java) }

    /** The dialog on screen, dismissed with dismissDialogs. */
    var currentDialog: Dialog? = null

    /**
     * Assigned in onCreate before any other panel exists, because the gift widget takes it in.
     */
    lateinit var chatPad: DorriDexChatPadPanel
    /**
     * Wrapped with lazyOf, so the widget already exists when it is stored.
     */
    lateinit var groupInputPanel: Lazy<GiftInputWidget>

    /** Every panel of the screen, told of the activity's pause and resume. */
    val panelList: Lazy<ArrayList<DorriDexPanel>> = lazy { ArrayList<DorriDexPanel>() }

    /**
     * Made on the first showLoading and dropped on hideLoading, so a show after a hide gets a new
     * controller.
     */
    private var loading: LoadingDialogController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        val remote = FrameLayout(this)
        // Resource ids let these two containers be found by id.
        remote.id = R.id.remote_view_container
        val local = FrameLayout(this)
        local.id = R.id.local_view_dragLayer
        root.addView(remote, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Added second, the local container draws above the remote one at its own size.
        root.addView(local, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)

        val vm = viewModel
        // Each widget takes the one made before it, so this order must stay: chat pad, gift
        // widget, input widget.
        chatPad = DorriDexChatPadPanel(this, vm, root, this)
        val giftWidget = GiftWidget(this, vm, chatPad, root)
        val inputWidget = GiftInputWidget(this, vm, giftWidget, root)
        groupInputPanel = lazyOf(inputWidget)
        // The top bar's callback is the hang-up path.
        val topBar = DorriDexTopBarPanel(this, vm, root) { hangUp() }
        val banner = DiamondsNotEnoughBanner(this, vm, root)
        // The list order is the order in which initView, onResume and onPause reach the panels.
        panelList.value.addAll(listOf(topBar, chatPad, giftWidget, inputWidget, banner))
        for (panel in panelList.value) {
            // Every panel is built before any initView runs.
            panel.initView()
        }

        CallRtcHelper.uidLiveData.observeInActivity(this, CallStateObserver(this))
        CallRtcHelper.callEndedLiveData.observeInActivity(this, LiveDataObserver(this, 1))
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(ActivityLayoutListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Panels resume after super.onResume and pause after super.onPause, in list order.
        for (panel in panelList.value) panel.onResume()
    }

    override fun onPause() {
        super.onPause()
        for (panel in panelList.value) panel.onPause()
    }

    /** Ends the call (code 0: ended by the user) and closes the screen. */
    private fun hangUp() {
        // The call is ended in DorriDexManager before the screen closes; onKickedOut, onRoomClosed
        // and onRoomLeft all take this path.
        DorriDexManager.finishCall(0)
        finish()
    }

    override fun dismissDialogs() {
        // Only the dialog kept in currentDialog is dismissed, and the field is then cleared.
        currentDialog?.dismiss()
        currentDialog = null
    }

    override fun hideGiftPanel() {
        // Same effect as dismissDialogs, because this screen keeps only one dialog.
        dismissDialogs()
    }

    override fun onGameInfoLoaded(info: JoyGameInfoModel) {}

    override fun onKickedOut() = hangUp()

    override fun onLinkUserUpdated(channelId: String?, position: Int, user: LiveRoomMsgLinkDataUser?) {}

    override fun onMicStateChanged(state: Int) {}

    override fun onNetworkError() {}

    override fun onRoomClosed() = hangUp()

    override fun onRoomEnterComplete() {}

    override fun onRoomItemSelected(item: SearchLiveRoomItem) {}

    override fun onRoomLeft() = hangUp()

    override fun onRoomResume() {}

    override fun onTitleChanged(title: String?) {}

    override fun onUsersLoaded(userList: ArrayList<UserInfo>) {}

    override fun refreshAll() {}

    override fun showDorriDexPanel() {}

    /**
     * This screen has no level data, so every user reads as null.
     */
    override fun getUserLevel(userId: String): Int? = null

    override fun hideLoading() {
        // Dropping the controller means the next showLoading builds a fresh one.
        loading?.dismiss()
        loading = null
    }

    override fun showLoading() {
        // While a controller exists it is reused, so repeated calls show the same dialog.
        if (loading == null) loading = LoadingDialogController(this)
        loading?.show()
    }
}
