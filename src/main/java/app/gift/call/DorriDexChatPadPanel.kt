/*
 * Hosts the call screen's chat pad as a DorriDexPanel. The chat pad layer and a
 * LuckyResultController are created lazily on first access. initView binds the layer to the
 * controller, seeds the controller with the current DorriDexManager item and pauses the lucky-gift
 * notices. The gift dialog's show and dismiss listeners call updateChatPadTopMargin with true and
 * false to move the barrage area, and start() later unpauses the notices.
 */
package app.gift.call

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.dpToPx
import app.download.NavigationBarHelper
import app.dorridex.DorriDexManager
import app.dorridex.DorriDexViewModel
import app.live.LiveRoomCallbacks
import app.live.askgift.LuckyResultController
import com.pelrito.meet.biz.live.call.gift.DorriDexActivity
import com.pelrito.meet.biz.live.chatpad.RoomChatPadLayerView

class DorriDexChatPadPanel(
    activity: DorriDexActivity,
    callVM: DorriDexViewModel,
    root: ViewGroup,
    liveRoomClickDelegate: DorriDexActivity,
) : DorriDexPanel(activity, callVM) {

    @JvmField val rootView: ViewGroup = root

    @JvmField val clickDelegate: LiveRoomCallbacks = liveRoomClickDelegate

    /**
     * Kotlin's default lazy is synchronized, so only one layer is built, by whichever caller
     * touches chatPadLayout first.
     */
    private val chatPadLazy = lazy {
        ChatPadViewLazy(this@DorriDexChatPadPanel).invoke()
    }

    private val giftViewModelLazy = lazy {
        CallViewModelLazy(this, activity, callViewModel).invoke()
    }

    private val giftViewModel: LuckyResultController
        get() = giftViewModelLazy.value

    val chatPadLayout: RoomChatPadLayerView
        get() = chatPadLazy.value

    override fun initView() {
        giftViewModel.let { vm ->
            vm.run {
                bindChatPadLayer(chatPadLayout)
                updateChatPadTopMargin(false)
                vm.searchRoomItem = DorriDexManager.currentItem
                vm.searchRoomItem?.let { item ->
                    vm.luckGiftNoticeContainer?.channelId = item.channelId
                }
                setChatPadBottomPadding(68.dpToPx().toInt())
                chatPadLayout.binding.luckGiftNoticeView.setPause(true)
            }
        }
    }

    /**
     * Takes effect only when the barrage layout has ConstraintLayout params. true gives a 200dp
     * top margin; false gives 370dp minus the visible navigation bar, e.g. 740px - 96px = 644px at
     * density 2.
     */
    fun updateChatPadTopMargin(show: Boolean) {
        if (chatPadLayout.binding.barrageLayout.layoutParams is ConstraintLayout.LayoutParams) {
            val layoutParams = chatPadLayout.binding.barrageLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = if (show) {
                200.dpToPx().toInt()
            } else {
                370.dpToPx().toInt() - NavigationBarHelper.getVisibleNavigationBarHeight(activity)
            }
            // Re-assigning the params makes the view lay out again, and the barrage items are then
            // told to recompute their positions.
            chatPadLayout.binding.barrageLayout.layoutParams = layoutParams
            chatPadLayout.binding.barrageView.notifyItemsPosition()
        }
    }

    override fun onResume() {
        chatPadLayout.resetBarrages()
    }

    /** The chat pad's controller, started once the own video is up. */
    fun controller(): DorriDexChatPadPanel = this

    /** Lets the global notices run; initView keeps them paused until the call's own video starts. */
    fun start() {
        chatPadLayout.binding.luckGiftNoticeView.setPause(false)
    }

    fun setChatPadBottomPadding(paddingBottom: Int) {
        chatPadLayout.setPadding(
            chatPadLayout.paddingLeft,
            chatPadLayout.paddingTop,
            chatPadLayout.paddingRight,
            paddingBottom
        )
    }
}
