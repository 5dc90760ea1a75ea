/*
 * Sets up gift animation playback and the gift dialog for the call screen. initView binds the
 * SVGA, entrance, VAP and hostless-entrance views to the shared SvgPlayQueueManager and observes
 * the diamond account through DiamondBalanceObserver. onResume calls clear on that queue.
 * showGiftDialog builds a GiftPanelDialog on its first call and, on every call, points it at the
 * current DorriDexManager item and records the show time.
 */
package app.gift.call

import android.view.ViewGroup
import app.changeroom.SvgPlayQueueManager
import app.gift.GiftPanelDialog
import app.dorridex.DorriDexManager
import app.dorridex.DorriDexViewModel
import app.live.recharge.DiamondAccountRepository
import com.lorsavio.meet.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelrito.meet.biz.live.call.gift.DorriDexActivity
import com.pelrito.meet.biz.live.vapplayer.AnimView
import com.pelrito.meet.biz.live.widget.EnterItemView
import com.pelrito.meet.biz.live.widget.HostlessEnterView

/**
 * 礼物相关功能
 */
class GiftWidget(activity: DorriDexActivity,
                 callVM: DorriDexViewModel,
                 val chatPadWidget: DorriDexChatPadPanel,
                 private val root: ViewGroup): DorriDexPanel(activity, callVM) {

    /** The widget's root, where the lazy view lookups (EnterItemViewLazy and others) search. */
    @JvmField val rootView: ViewGroup = root

    /**
     * Initialized from ChatPadModelLazy.INSTANCE when first read.
     */
    val sceneLazy = lazy(ChatPadModelLazy.INSTANCE)

    private val svgaGift: Lazy<SVGAImageView> = lazy { root.findViewById(R.id.svg_gift) }
    /**
     * These three views are looked up in the whole activity rather than under root, so they can
     * sit outside this widget's layout.
     */
    private val enterItemView: Lazy<EnterItemView> = lazy {
        activity.findViewById(R.id.enter_item_view)
    }

    private val vapView: Lazy<AnimView> = lazy {
        activity.findViewById(R.id.vapView)
    }

    private val hostlessEnterView: Lazy<HostlessEnterView> = lazy {
        activity.findViewById(R.id.hostlessEnterView)
    }

    override fun initView() {
        // 初始化svg播放器
        SvgPlayQueueManager.instance().bindViews(svgaGift.value, enterItemView.value, vapView.value, hostlessEnterView.value)

        // 观察钻石币
        DiamondAccountRepository.diamondAccount.observe(activity, DiamondBalanceObserver(this))
    }

    override fun onResume() {
        SvgPlayQueueManager.instance().clear()
    }

    override fun onPause() {

    }

    /**
     * Null until the first showGiftDialog, then kept so later shows reuse the same dialog.
     */
    var giftDialog: GiftPanelDialog? = null
    /**
     * Wall-clock millis set just before every show, null before the first.
     */
    var dialogShowTime: Long? = null
    /**
     * The dialog is built once and reused; its dismiss listener and the fields below are
     * refreshed on every show.
     */
    fun showGiftDialog() {
        val item = DorriDexManager.currentItem

        if (giftDialog == null) {
            giftDialog = GiftPanelDialog(activity, false).apply {
                setOnShowListener(GiftDialogShowListener(this@GiftWidget))
                // The balance is pushed only when the dialog is built; this method does not
                // refresh it on later shows.
                updateDiamonds(DiamondAccountRepository.availableDiamonds)
            }
        }

        // The dismiss listener captures the item read during this show, so it is replaced on every
        // show to match the current item.
        giftDialog?.setOnDismissListener(GiftDialogDismissListener(this, item))
        giftDialog?.channelId = item?.channelId
        giftDialog?.callChannelName = callViewModel.channelName
        giftDialog?.logSource = "click_gift_icon"
        giftDialog?.receiverId = item?.broadcasterInfo?.userId ?: null
        // Every show reopens on tab 0 with "click_gift_icon" as the log source, replacing whatever
        // was set before.
        giftDialog?.initialTab = 0
        dialogShowTime = System.currentTimeMillis()
        giftDialog?.show()
    }

}
