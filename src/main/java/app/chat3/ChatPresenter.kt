/*
 * Drives the gift side of a private chat screen for the user named in the launching intent.
 * Construction reads targetId and title from the intent's query, sets the favorite state, and
 * registers a coin listener, a video-call subscription and a supported-gifts listener.
 * refreshGifts fills the gift panel's banner and ties one random channel id to every event from
 * that opening. A gift click reaches sendGift, which checks coins, plays the sound and badge, then
 * calls SocialApi.giveGift. The view can be null, so most view work goes through safe calls.
 */
package app.chat3

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import app.account.AccountManager
import app.account.util.ContentLengthResolver
import app.actions.CoinManager
import app.call.event.CallEvents
import app.chat2.ChatManager
import app.chat2.ConversationTopCallback
import app.common.AnimationUtil
import app.common.LogBuffer
import app.common.SoundPlayer
import androidx.core.content.ContextCompat
import disposables.DisposableContainer
import app.download.RankingConfig
import app.gift2.GiftBannerAdapter
import app.gift2.GiftModel
import app.imageload.ImageLoader
import app.imageload.ImageOptions
import app.network2.SocialApi
import io.reactivex.android.schedulers.AndroidSchedulers
import app.meltaren.RechargePopup
import com.lorsavio.meet.R
import com.pelrito.meet.biz.gift.GiftAskModel
import com.pelrito.meet.biz.gift.GiftReceive
import com.pelrito.meet.biz.gift.GiftSend
import com.pelrito.meet.biz.im.conversation.ConversationActivity
import com.pelrito.meet.biz.strategy.StrategyManager
import com.youth.banner.util.BannerUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * 聊天页面业务逻辑：礼物列表加载、Banner 适配与礼物发送。
 */
class ChatPresenter(val activity: ConversationActivity, view: ConversationController) : GiftSendView {

    /**
     * Nullable and exposed as a plain Java field; most view steps below use safe calls and are
     * skipped while it is null.
     */
    @JvmField var view: ConversationController? = view

    var targetUserId: String? = null
    var title: String? = null

    val disposables = DisposableContainer()
    var gifts: ArrayList<GiftSend>? = null
    /**
     * Code of the last gift sent, compared with the next gift together with lastAnimTime to hold
     * back repeated badges.
     */
    var lastGiftCode = ""
    var lastSendTime: Long = 0
    var lastAnimTime: Long = 0
    /**
     * Set just before a giveGift request; while it is true, sendGift returns false without doing
     * anything. Volatile, so a write from another thread is seen here.
     */
    @Volatile
    @JvmField var sending = false

    /** When a gift was last asked for here; a new ask within five seconds is refused. */
    var unusedTimestamp = 0L

    var listener = CoinChangeListener(this)

    init {
        // Without intent data both stay null, and the lookups below then run with a null
        // targetUserId.
        if (activity.intent.data != null) {
            targetUserId = activity.intent.data!!.getQueryParameter("targetId")
            title = activity.intent.data!!.getQueryParameter("title")
        }
        val currentStrategy = StrategyManager.instance.strategy
        // Users in the strategy's serviceUserIds or in RankingConfig are marked favorite at once;
        // anyone else is looked up as a PRIVATE conversation and the answer arrives later through
        // BooleanCallback. When serviceUserIds is null, RankingConfig is not consulted and the
        // lookup runs.
        if (currentStrategy.serviceUserIds != null && (currentStrategy.serviceUserIds.contains(targetUserId) || RankingConfig.containsId(
                targetUserId
            ))
        ) {
            view.setFavoriteState(true)
        } else {
            RongIMClient.getInstance().getConversation(
                Conversation.ConversationType.PRIVATE,
                targetUserId,
                ConversationTopCallback(BooleanCallback(this))
            )
        }
        CoinManager.getInstance().addListener(listener)
        // Any VideoCall emitted on videoCallSubject closes this chat screen; the subscription is
        // kept in disposables.
        disposables.add(
            CallEvents.videoCallSubject.subscribe {
                if (it is com.pelrito.meet.biz.liv.model.VideoCall) {
                    activity.finish()
                }
            }
        )

        // A null target is passed as an empty string.
        GiftModel.updateUserSupportGiftList(targetUserId ?: "", SupportGiftsListener(this))
    }

    fun showGiftAnimation(giftAsk: GiftSend, giftName: String?, coinDrawable: Drawable?, coins: String?) {
        // Gifts without an entry in giftDisplayMap show nothing.
        val giftDisplay = GiftModel.giftDisplayMap[giftAsk.code] ?: return
        // The image is found by name among mipmap resources; a name that does not exist gives id
        // 0.
        val imgId =
            app.common.AppContextHolder.context.resources.getIdentifier(
                giftDisplay.imageId,
                "mipmap",
                app.common.AppContextHolder.context.packageName
            )

        val invoke = GiftAskModel(
            "",
            null,
            giftName ?: "",
            imgId,
            giftAsk,
            coinDrawable ?: android.graphics.drawable.ColorDrawable(0),
            coins ?: ""
        )
        view?.let { viewController ->
            if (ContentLengthResolver.isTypeTwoAccount()) {
                viewController.binding.giftAskBar.btnSend.visibility = View.GONE
            } else {
                viewController.binding.giftAskBar.btnSend.visibility = View.VISIBLE
                viewController.binding.giftAskBar.btnSend.setTag(R.id.gift, invoke.gift)
            }
            ImageLoader.withFragmentActivity(viewController.activity!!)
                .load(invoke.giftResId)
                .apply(ImageOptions.standard())
                .into(viewController.binding.giftAskBar.ivGift)
            viewController.binding.giftAskBar.tvContent.text = invoke.content
            viewController.binding.giftAskBar.container.setBackground(invoke.containerBgResId)
            this.view?.binding?.giftAskBar?.container?.visibility = View.VISIBLE
            // The bar hides itself 5000 ms later on the main thread, read through this.view again,
            // so a view cleared in the meantime is left alone.
            AndroidSchedulers.mainThread()
                .scheduleDirect({ this.view?.binding?.giftAskBar?.container?.visibility = View.GONE }, 5000, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Returns true only when coins fall short and the recharge popup is shown; every other path,
     * refused or sent, returns false. A send in flight, a null gift, or a gift without a code or
     * coinPrice is refused before anything is logged.
     */
    fun sendGift(giftAsk: GiftSend?, channelId: String?): Boolean {
        if (sending) {
            return false
        }
        if (giftAsk == null) {
            return false
        }
        if (giftAsk.code == null || giftAsk.coinPrice == null) {
            return false
        }
        GiftModel.logSend("im", channelId ?: "", giftAsk.code!!, if (TextUtils.isEmpty(giftAsk.name)) "" else giftAsk.name!!)
        // Missing account info counts as 0 coins. For example, 50 coins against a price of 99
        // opens the recharge popup and returns true.
        val availableCoins = if (AccountManager.getAccountInfo() == null || AccountManager.getAccountInfo().userInfo == null) {
            0
        } else {
            AccountManager.getAccountInfo().userInfo!!.availableCoins
        }
        if (availableCoins < giftAsk.coinPrice!!) {
            RechargePopup.instance
                .show(activity, "im_gift", "OppositeUserId：$targetUserId", false)
            return true
        }
        val giftReceive = GiftReceive()
        // fromUserId is empty when account info or its userInfo is missing.
        giftReceive.fromUserId = if (AccountManager.getAccountInfo() == null || AccountManager.getAccountInfo().userInfo == null) {
            ""
        } else {
            AccountManager.getAccountInfo().userId
        }
        giftReceive.giftCode = giftAsk.code
        giftReceive.num = 1

        // 播放礼物音效
        SoundPlayer.getInstance().play(activity, SoundPlayer.giftSoundPath, false)

        // 礼物动画
        if (lastGiftCode != giftReceive.giftCode || System.currentTimeMillis() - lastAnimTime > 3000) {
            // Reached when the gift differs from the last one or more than 3000 ms have passed
            // since the last badge. The same gift sent at 0 and 2000 ms shows one badge; a third
            // send at 3500 ms shows another.
            view?.showGiftBadge(giftReceive)
            lastAnimTime = System.currentTimeMillis()
        }
        // Updated on every send, whether a badge was shown or not.
        lastGiftCode = giftReceive.giftCode
        val onSent = GiftMessageSender(this, giftAsk, giftReceive)
        // code was checked non-null above, so this only skips an empty code, and sending then
        // stays false.
        if (!TextUtils.isEmpty(giftAsk.code)) {
            sending = true
            SocialApi.giveGift("", targetUserId, giftAsk.code!!, 1, GiftSendCallback(this, channelId, giftAsk, onSent))
        }
        return false
    }

    /**
     * Gift clicks arrive here and use the gift's uuid as the channel id for both the send log and
     * the request.
     */
    override fun showGiftSend(giftSend: GiftSend) {
        LogBuffer.getInstance().logInfo("log2", "点击了礼物，onClickGiftAskModelSend")
        sendGift(giftSend, giftSend.uuid)
    }

    override fun hideLoading() {
        RechargePopup.instance
            .show(activity, "im", "OppositeUserId:$targetUserId", true)
    }

    /**
     * Service and ranking users are left unchanged. Otherwise enabled clears the conversation's
     * top flag and shows it as not favorite, while disabled sets both.
     */
    override fun setSendEnabled(enabled: Boolean) {
        val imStrategy = StrategyManager.instance.strategy
        if (imStrategy.serviceUserIds != null && (imStrategy.serviceUserIds.contains(targetUserId) || RankingConfig.containsId(
                targetUserId
            ))
        ) {
            return
        }
        if (enabled) {
            ChatManager.getInstance().setConversationTop(targetUserId, false)
            view?.setFavoriteState(false)
        } else {
            ChatManager.getInstance().setConversationTop(targetUserId, true)
            view?.setFavoriteState(true)
        }
    }

    override fun showSendError() {
        throw NullPointerException()
    }

    override fun refreshGifts() {
        // Without a target user, the panel is not built.
        if (TextUtils.isEmpty(targetUserId)) {
            return
        }
        gifts = GiftModel.getAllGifts()

        val isTypeTwo = ContentLengthResolver.isTypeTwoAccount()
        // A fresh id for each opening links the open log, the gift clicks, page changes and the
        // recharge button.
        val channelId = UUID.randomUUID().toString()
        GiftModel.logOpen("im", channelId)

        val availableCoins = (if (AccountManager.getAccountInfo() == null
            || AccountManager.getAccountInfo().userInfo == null) 0
        else AccountManager.getAccountInfo().userInfo!!.availableCoins)
        // A count of -1 or below is not shown; fetchCoins is asked instead and the label keeps its
        // old text. Missing account info shows 0.
        if (availableCoins <= -1) {
            CoinManager.getInstance().fetchCoins()
        } else {
            view?.binding?.giftPanel?.tvCoins?.text = (if (AccountManager.getAccountInfo() == null || AccountManager.getAccountInfo().userInfo == null)
                0
            else
                AccountManager.getAccountInfo().userInfo!!.availableCoins).toString()
        }

        val list = GiftModel.chunkGifts(gifts)
        // Each banner page holds one chunk of gifts; GiftAskHandler receives the clicks along with
        // the account type and the channel id.
        val adapter = GiftBannerAdapter(list as ArrayList<List<GiftSend>>)
        adapter.clickListener = GiftAskHandler(this, isTypeTwo, channelId)

        view?.binding?.giftPanel?.run {
            // The banner never auto-loops and follows the activity's lifecycle; the selected
            // indicator is 15 dp wide.
            banner.setAdapter(adapter)
                .addBannerLifecycleObserver(view!!.activity)
                .isAutoLoop(false)
                .setIndicator(indicator, false)
                .setIndicatorSelectedWidth(BannerUtils.dp2px(15f).toInt())
                .setIndicatorNormalColor(ContextCompat.getColor(view!!.activity, android.R.color.darker_gray))
                .setIndicatorSelectedColor(ContextCompat.getColor(view!!.activity, R.color.color_primary))
                .addOnPageChangeListener(BannerPageListener(channelId))
        }
        view?.updateEntryVisibility(View.VISIBLE)
        AnimationUtil.translateAnimation(view?.binding?.giftPanel?.panelContent, 0.0f, 0.0f, 1.0f, 0.0f, null)
        view?.binding?.giftPanel?.btnRecharge?.setOnClickListener(ClickDispatchListener(0, view!!, channelId))
    }
}
