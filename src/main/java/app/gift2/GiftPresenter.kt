/*
 * Drives gifting inside a video chat: it opens the paged gift panel, sends a chosen gift, and
 * shows gifts as floating icons and combo messages on a VideoChatLayout. showGiftPanel builds the
 * banner with a GiftSelectListener that calls sendGift, and sendGift echoes the gift through
 * handleGiftReceive before the network call, so the sender sees the same animation as a received
 * gift. handleGiftReceive keeps lastGiftCode, lastGiftTime and comboCount between calls to count
 * repeats of one gift, and uses the main-thread handler to hide the message 3 seconds after the
 * latest repeat. UI steps check view for null first.
 */
package app.gift2

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.AnimationUtil
import app.common.SoundPlayer
import app.videochat.VideoChatLayout
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.gift.GiftReceive
import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils
import app.account.AccountManager
import app.actions.CoinManager
import app.meltaren.RechargePopup
import app.call.event.CallEvents
import kotlin.jvm.internal.Ref.IntRef
import app.network2.SocialApi
import app.dispatch.MultiTaskRunnable
import java.util.UUID

class GiftPresenter(view: VideoChatLayout) {
    /**
     * Nullable and mutable; code in this class reads it with ?. or after a null check, so once it
     * is null the UI updates become no-ops.
     */
    @JvmField var view: VideoChatLayout? = view
    var listener: GiftPresenterListener? = null
    /**
     * Bound to the main looper so the delayed hide task runs on the UI thread; handleGiftReceive
     * clears every pending message on it before posting a new one.
     */
    @JvmField val handler: Handler? = Handler(Looper.getMainLooper())

    /** The user on the other side of the call, once loaded. */
    var oppositeUserInfo: com.pelrito.meet.biz.entity.UserInfo? = null

    // 页面页面
    @JvmField var page: String = "chatting"
    /**
     * Appended to the recharge popup's source text when the user cannot afford a gift.
     */
    var oppositeUserId: String = ""

    init {
        // Every coin value emitted on CallEvents.coinsSubject is written to the coin label, or
        // dropped when the view or the label is null.
        CallEvents.coinsSubject.subscribe { coins -> this.view?.coinsText?.setText(coins.toString() + "") }
    }

    fun showGiftIcon(giftReceive: GiftReceive) {
        // Without the float image there is nowhere to show the icon, so the gift is ignored.
        if (view?.floatGiftImage == null) {
            return
        }

        val giftCode: String? = giftReceive.getGiftCode()
        // A null gift code fails the !! below; the catch swallows that and any lookup error, so no
        // icon appears.
        try {
            // 根据Code 表示礼物所对应的资源
            if (GiftModel.isSpecialGift(giftCode!!)) {
                // 特殊处理
                val findGift = GiftModel.findGift(giftCode)
                if (findGift != null) {
                    val iconUrl: String? = findGift.iconPath
                    view?.showFloatGift(0, iconUrl)
                }
            } else if (GiftModel.giftDisplayMap != null && GiftModel.giftDisplayMap.containsKey(giftCode)) {
                // 普通礼物
                val giftDisplay = GiftModel.giftDisplayMap.get(giftCode)
                // getIdentifier returns 0 when no mipmap has that name, so a missing image reaches
                // showFloatGift as id 0.
                view?.showFloatGift(
                    App.instance!!.getResources()
                        .getIdentifier(giftDisplay!!.imageId, "mipmap", App.instance!!.getPackageName()), ""
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 显示礼物选择栏目(底部滑动出面板)
     */
    fun showGiftPanel(
        activity: AppCompatActivity,
        channelName: String,
        isFree: Boolean,
        agoraUid: String?
    ) {
        // One UUID per panel opening links the open, page-switch and send log events, and is
        // handed to both the select and the close listeners.
        val randomUUID: String = UUID.randomUUID().toString()
        GiftModel.logOpen(page, randomUUID)

        view?.setGiftListVisible(View.VISIBLE)
        // Requires a logged-in account with user info, or the !! throws. Zero or negative coins
        // trigger a fetch instead of showing that value; for example 0 coins fetches, 120 coins
        // shows "120".
        val coins = AccountManager.accountInfo!!.getUserInfo()!!.availableCoins
        if (coins <= 0) {
            // 获取金币
            CoinManager.Holder.instance.fetchCoins()
        } else {
            val coinsText = view?.coinsText
            if (coinsText != null) {
                coinsText.setText(
                    AccountManager.accountInfo!!.getUserInfo()!!.availableCoins
                        .toString() + ""
                )
            }
        }

        // Gifts are split into pages, one inner list per banner page.
        // getAllGifts holds no nulls, so every page is a list of non-null gifts.
        @Suppress("UNCHECKED_CAST")
        val list = GiftModel.chunkGifts(
            GiftModel.getAllGifts()
        ) as ArrayList<List<GiftSend>>
        val giftBannerAdapter = GiftBannerAdapter(list)
        // A tap on a gift goes to GiftSelectListener, which calls sendGift with this panel's
        // channel, free flag, UUID and agoraUid.
        giftBannerAdapter.clickListener = (
            GiftSelectListener(
                this,
                activity,
                channelName,
                isFree,
                randomUUID,
                agoraUid
            )
        )
        // The banner gets a new adapter each time the panel opens; activity must be a
        // VideoChatActivity or the lifecycle-observer cast throws, and auto-looping is turned off.
        @Suppress("UNCHECKED_CAST")
        val gift = (view?.banner as com.youth.banner.Banner<List<GiftSend>, GiftBannerAdapter>?)?.setAdapter(giftBannerAdapter)
            ?.addBannerLifecycleObserver(activity as VideoChatActivity)
            ?.isAutoLoop(false)
        // gift is null when the view or its banner is null, which skips the indicator setup.
        if (gift != null) {
            val indicator = gift.setIndicator(view!!.indicator, false)
            indicator?.setIndicatorSelectedWidth(BannerUtils.dp2px(15f).toInt())
                ?.setIndicatorNormalColor(ContextCompat.getColor(activity, R.color.color_U6czjT))
                ?.setIndicatorSelectedColor(ContextCompat.getColor(activity, R.color.color_primary))
                ?.addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Each page change logs the page position as a string under this panel's UUID.
                    override fun onPageSelected(position: Int) {
                        GiftModel.logSwitch(page, randomUUID, position.toString())
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
        }

        // Slide in gift panel
        var bottomContainer: ConstraintLayout? = null
        // The bottom part is looked up inside giftListContainer; if either is missing, no slide-in
        // runs and the close listener gets null.
        if (view?.giftListContainer != null) {
            bottomContainer =
                view!!.giftListContainer.findViewById(R.id.gift_list_bottom)
        }
        if (bottomContainer != null) {
            AnimationUtil.translateAnimation(bottomContainer, 0f, 0f, 1f, 0f, null)
        }
        if (view?.giftListContainer != null) {
            val top: RelativeLayout? =
                view!!.giftListContainer.findViewById(R.id.gift_list_top)
            // Tapping the top area runs GiftPanelClickListener's reverse animation, reusing
            // bottomContainer and the same UUID.
            top?.setOnClickListener(GiftPanelClickListener(bottomContainer, this, randomUUID))
        }
    }

    /**
     * State kept between handleGiftReceive calls: the last code seen, when its floating icon was
     * last shown, and the running repeat count.
     */
    private var lastGiftCode: String? = ""
    private var lastGiftTime: Long = 0
    @JvmField var comboCount = 0
    private var userInfo: UserInfo? = null
    /**
     * Shows a received or locally sent gift: a code different from the last one gets a floating
     * icon and restarts the count at 1, and a repeat of the same code raises the count and shows a
     * combo message.
     */
    fun handleGiftReceive(giftReceive: GiftReceive?) {
        if (giftReceive == null) {
            return
        }
        // 播放普通礼物的声音
        SoundPlayer.Holder.instance.play(view?.context, SoundPlayer.giftSoundPath, false)

        // Example: A at 0 s shows A's icon with comboCount 1; A again at 1 s gives count 2 and a
        // combo message; B at 2 s shows B's icon and resets the count to 1.
        if (lastGiftCode != giftReceive.getGiftCode()) {
            showGiftIcon(giftReceive)
            lastGiftTime = System.currentTimeMillis()
            comboCount = 1
        } else {
            // The 3 s window runs from the last icon display, not the last gift: A at 0 s, 2 s and
            // 4 s shows the icon at 0 s and 4 s, and comboCount keeps rising to 3 because a
            // timeout does not reset it.
            if ((System.currentTimeMillis() - lastGiftTime) > 3000) {
                showGiftIcon(giftReceive)
                lastGiftTime = System.currentTimeMillis()
            }
            comboCount++

            var iconUrl = ""
            // Special gifts pass their thumbnail URL, or an empty one if it is null; ordinary
            // gifts pass an empty URL and rely on the resource id.
            if (GiftModel.isSpecialGift(giftReceive.getGiftCode()!!)) {
                // 特殊处理
                val findGift = GiftModel.findGift(giftReceive.getGiftCode()!!)
                if (findGift != null) {
                    iconUrl = findGift.iconThumbPath ?: ""
                }
            } else {
                // 普通礼物
                iconUrl = ""
            }
            val giftCode: String = giftReceive.getGiftCode()!!
            if (view != null) {
                // 显示礼物的弹窗
                val sameTypeAsPrevious = (lastGiftCode == giftCode)
                lastGiftCode = giftCode
                // Stays -1 when the code has no giftDisplayMap entry; getIdentifier gives 0 when
                // the mipmap name is unknown.
                val iconResId = IntRef()
                iconResId.element = -1
                if (GiftModel.giftDisplayMap[giftCode] != null) {
                    iconResId.element = App.instance!!.getResources()
                        .getIdentifier(GiftModel.giftDisplayMap[giftCode]?.imageId, "mipmap", App.instance!!.getPackageName())
                }
                if (sameTypeAsPrevious) {
                    view!!.showGiftMessage(0, iconResId.element, comboCount, iconUrl)
                    // Removing every pending message cancels the previous hide task, and the new
                    // TaskRunnable of type 0 hides the message 3 s after the latest repeat, so a
                    // steady stream of repeats keeps it on screen.
                    handler?.removeCallbacksAndMessages(null)
                    handler?.postDelayed(
                        TaskRunnable(0, this, view),
                        3000
                    )
                } else {
                    AnimationUtil.translateAnimation(
                        view!!.giftMessageContainer,
                        -1f,
                        0f,
                        0f,
                        0f,
                        AnimationEndPostListener(view!!, iconResId, iconUrl, this)
                    )
                }
            }
        }
        // Stored after the branches so the next call compares against this gift's code.
        lastGiftCode = giftReceive.getGiftCode()
    }

    //  发送礼物
    fun sendGift(
        activity: AppCompatActivity, giftSend: GiftSend,
        channelName: String,
        randomId: String,
        agoraUid: String?
    ) {
        // The send is logged before any check, so taps that end at the recharge popup or at a
        // missing agoraUid are logged too.
        GiftModel.logSend(
            page,
            randomId,
            giftSend.code!!,
            if (TextUtils.isEmpty(giftSend.name)) "" else giftSend.name!!
        )

        val coins = AccountManager.accountInfo!!.getUserInfo()!!.availableCoins
        // The price !! relies on GiftSelectListener passing only gifts with a price. The test is
        // strictly less-than: 99 coins for a 100-coin gift opens the recharge popup, while 100
        // coins goes on.
        if (coins < giftSend.coinPrice!!) {
            RechargePopup.showRecharge(activity, false, "chatting_gift", "OppositeUserId：" + oppositeUserId)
            return
        }

        // A null or empty agoraUid ends the send silently, with no animation and no request.
        if (TextUtils.isEmpty(agoraUid)) {
            return
        }

        // 先显示动画
        val giftReceive = GiftReceive()
        giftReceive.setChannelName(channelName)
        giftReceive.setGiftCode(giftSend.code)
        giftReceive.setNum(1)
        // The gift is echoed locally through the receive path before the request, so the sound,
        // icon and combo count run even if the request later fails.
        handleGiftReceive(giftReceive)

        // 请求网络
        val callback = GiftSendCallback(giftSend, this)
        // Only one request at a time: while isLoading is true, a tap still animates locally but
        // sends nothing to the server.
        if (!GiftModel.isLoading) {
            GiftModel.isLoading = true
            // callback is handed to SendGiftCallback together with page and randomId;
            // GiftSendCallback is the part that applies the returned coin count and notifies
            // listener.
            SocialApi.giveGift(
                channelName, "", giftSend.code!!, 1,
                SendGiftCallback(giftSend, callback, page, randomId)
            )
        }
    }

    interface GiftPresenterListener {
        /** Called on the main thread once the server has taken a sent gift. */
        fun onGiftSent(gift: GiftSend)
    }
}
