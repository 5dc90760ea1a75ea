/*
 * Builds and wires the top of a conversation screen around a `LiveBaseBinding` inflated from the
 * owning activity. The constructor reads the title and `targetId` from the intent's data URI, then
 * hides bottom actions, call and user buttons for the remote-config system id, the strategy's
 * blacklisted ids and ranking ids. It starts the peer user fetch and relation lookups, fills
 * localized labels, and hands itself to click listeners that each receive a kind number. Those
 * listeners and async callbacks later call back into `loadPendingMessages`, `setFavoriteState`,
 * `updateEntryVisibility` and `showGiftBadge`, which change the views held by `binding`.
 */
package app.chat3

import app.account.AccountManager
import app.detail.presenter.GiftPopClickListener
import app.detail.presenter.LiveClickListener
import app.analytics.EventType
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.account.util.ContentLengthResolver
import app.databinding.LiveBaseBinding
import collectionutils.ArrayUtils
import collectionutils.CollectionUtils
import com.pelrito.meet.biz.im.conversation.ConversationActivity
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import app.config.RemoteConfig
import app.support.LiveCallHandler
import disposables.DisposableContainer
import app.friend.FriendCache
import app.chat.callback.MultiClickListener
import app.imageload.DrawableHelper
import app.listener.ButtonClickListener
import app.listener.DialogClickListener
import app.listener.PayClickListener
import app.changeroom.SvgaParserManager
import input.MessageListHost
import input.InputPresenter
import app.download.RankingConfig
import app.network2.SocialApi
import app.strings.StringsLoader
import app.callback.SvgaViewCallback
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

class ConversationController(var activity: ConversationActivity) {
    /**
     * Inflated while the controller is constructed, so the activity's layout inflater must already
     * be usable; the controller owns these views but does not attach them itself.
     */
    @JvmField var binding: LiveBaseBinding =
        LiveBaseBinding.inflate(activity.layoutInflater)

    /**
     * Set only when the quick-message entry is enabled in the constructor; it stays null
     * otherwise.
     */
    var presenter: InputPresenter? = null
    var unreadCount: Int? = null
    var targetId: String? = null
    var draftText: String? = null
    @JvmField val pendingQueue = DisposableContainer()
    var popupHolder: GiftSendView? = null

    /** The peer's nickname, known once its user info arrives; the more dialog shows it. */
    var text: String? = null

    init {
        run {
            // Without intent data the title keeps its layout text and `targetId` stays null, so
            // every later id check runs against null.
            val data = activity.intent.data
            if (data != null) {
                val titleText = data.getQueryParameter("title")
                if (!TextUtils.isEmpty(titleText)) {
                    binding.titleView.setText(titleText)
                } else {
                    binding.titleView.setText("")
                }
                targetId = data.getQueryParameter("targetId")
                // The open is logged with the target id, or with "missed" when none was given.
                LogServer.instance.logEvent(
                    EventType.ClientEvent,
                    ClientEventLog("conversation", if (TextUtils.isEmpty(targetId)) "missed" else targetId)
                )
            }
            // The system account id comes from remote config with an empty default; a conversation
            // with it has no bottom actions.
            if (TextUtils.equals(
                    targetId,
                    RemoteConfig.getInstance().getString("rc-system-id", "")
                )
            ) {
                binding.bottomActions.setVisibility(View.GONE)
            } else {
                binding.bottomActions.setVisibility(View.VISIBLE)
            }
            // Both official blacklists from the current strategy are merged, and either may be
            // absent; a target in the merged list loses its bottom actions.
            val isRequestId =ArrayList<String?>()
            val strategyManager = StrategyManager.getInstance()
            if (strategyManager.getStrategy().officialBlackListUserIds != null) {
                isRequestId.addAll(strategyManager.getStrategy().officialBlackListUserIds)
            }
            if (strategyManager.getStrategy().extraOfficialBlackListUserIds != null) {
                isRequestId.addAll(strategyManager.getStrategy().extraOfficialBlackListUserIds)
            }
            if (isRequestId.contains(targetId)) {
                binding.bottomActions.setVisibility(View.GONE)
            }
            // Ranking ids (outside the review package) show the ranking animation loaded from an
            // asset instead of the bottom actions, and tapping it goes to `DialogClickListener`
            // kind 1.
            if (RankingConfig.containsId(targetId) && !strategyManager.isReviewPkg()) {
                binding.bottomActions.setVisibility(View.GONE)
                binding.rankAnimView.setVisibility(View.VISIBLE)
                SvgaParserManager.getInstance()
                    .loadFromAsset(
                        "lorsavio_live_activity_rank.svga",
                        SvgaViewCallback(binding.rankAnimView)
                    )
                binding.rankAnimView.setOnClickListener(
                    DialogClickListener(
                        this,
                        1
                    )
                )
            }
            binding.backButton.setOnClickListener(
                MultiActionClickListener(
                    this,
                    0
                )
            )
            val accountId = targetId
            // The system account cannot be called, so its call button is hidden instead of wired
            // to `CallClickListener`.
            if (Objects.equals(
                    RemoteConfig.getInstance()
                        .getString("rc-system-id", ""),
                    accountId
                )
            ) {
                binding.callButton.setVisibility(View.GONE)
            } else {
                binding.callButton.setOnClickListener(
                    CallClickListener(
                        this,
                        accountId
                    )
                )
            }
            // The same blacklist union is rebuilt here. Blacklisted or ranking ids also lose the
            // call and user action buttons, and this check does not consult the review package.
            val n =ArrayList<String?>()
            if (strategyManager.getStrategy().officialBlackListUserIds != null) {
                n.addAll(strategyManager.getStrategy().officialBlackListUserIds)
            }
            if (strategyManager.getStrategy().extraOfficialBlackListUserIds != null) {
                n.addAll(strategyManager.getStrategy().extraOfficialBlackListUserIds)
            }
            if (n.contains(accountId)|| RankingConfig.containsId(
                    targetId
                )) {
                binding.callButton.setVisibility(View.GONE)
                binding.userActionButton.setVisibility(View.GONE)
            }
            // The peer's user info arrives through `ValueReceiver` kind 0; a null target is
            // fetched as the empty string.
            FriendCache.getInstance()
                .fetchUser(activity, targetId ?: "", false, ValueReceiver(this, 0) as android.webkit.ValueCallback<com.pelrito.meet.biz.entity.UserInfo>)
            if (!TextUtils.isEmpty(targetId)) {
                // The peer relation is looked up with a callback to this controller, while the
                // user's own relation is requested with no callback.
                SocialApi.getUserRelation(targetId?:"", OwnerResponseCallback(this))
            }
            val myAccountId =
                if (AccountManager.accountInfo?.userInfo == null)
                    ""
                else AccountManager.getUserId()
            if (!TextUtils.isEmpty(myAccountId)) {
                SocialApi.getUserRelation(myAccountId?:"", null)
            }
            // The quick message entry is offered to type-two accounts and to the listed accounts
            var items =
                (ContentLengthResolver.isTypeTwoAccount()
                        || ArrayUtils.asList(
                    arrayOf<String?>(
                        "1283675886800994304",
                        "1303600576940081152",
                        "1303601175089774592",
                        "1295279702818291712"
                    )
                )
                    .isNotEmpty()
                        && CollectionUtils.containsValue<String?>(
                    ArrayUtils.asList(
                        arrayOf<String?>(
                            "1283675886800994304",
                            "1303600576940081152",
                            "1303601175089774592",
                            "1295279702818291712"
                        )
                    ),
                    if ((AccountManager.accountInfo?.userInfo == null)
                    ) ""
                    else AccountManager.getUserId()
                ))
            // Because `&&` binds tighter than `||`, this is true for type-two accounts or when the
            // current user id is in the listed ids; the non-empty check on the literal list always
            // passes.
            if (items) {
                val panelTargetId = targetId
                // Even for eligible users, no quick-message entry is offered in the system
                // account's conversation.
                if (!TextUtils.equals(
                        panelTargetId,
                        RemoteConfig.getInstance()
                            .getString("rc-system-id", "")
                    )
                ) {
                    binding.quickMessageEntry.setVisibility(View.VISIBLE)
                    val messageListHost = MessageListHost(activity)
                    // The input presenter forwards call requests to a `LiveCallHandler` for this
                    // target, and the host gets the presenter back, so the two refer to each
                    // other.
                    presenter = InputPresenter(
                        messageListHost,
                        binding.quickMessageContainer,
                        InputPresenter.CallListener { LiveCallHandler(panelTargetId ?: "").onRoomChanged(it) }
                    )
                    messageListHost.setPresenter(presenter)
                    binding.quickMessageEntry.setOnClickListener(app.friends.GroupPlayClickListener(messageListHost, 1))
                }
            }
            run {
                val storeEntryView: TextView = binding.giftPanel.storeEntry
                val localized: ConcurrentHashMap<String, String>? = StringsLoader.strings
                // The label is looked up first in the loaded strings, then in the fallback
                // strings; if both miss it stays empty or null and the view shows no text.
                var entranceLabel: String? =
                    if (localized != null && localized.containsKey("store_get_coins")) {
                        localized.get("store_get_coins")
                    } else {
                        ""
                    }
                // Fall back to the default strings when no localized text is available
                if (entranceLabel.isNullOrEmpty()) {
                    val defaults: ConcurrentHashMap<String, String>? = StringsLoader.fallbackStrings
                    if (defaults != null && defaults.containsKey("store_get_coins")) {
                        entranceLabel = defaults.get("store_get_coins")
                    }
                }
                storeEntryView.setText(entranceLabel)
            }

            // Bar icons are loaded by asset file name rather than from resources.
            DrawableHelper.loadIntoView(binding.messageIcon, "_bar_icon_message_nor.png")
            DrawableHelper.loadIntoView(binding.moreIcon, "_ic_more.png")
            DrawableHelper.loadIntoView(binding.giftIcon, "_icon_gift.png")
            DrawableHelper.loadIntoView(binding.videoCallIcon, "_icon_video_call2.png")
            run {
                val sendButtonView: TextView = binding.inputBar.sendButton
                val localized: ConcurrentHashMap<String, String>? = StringsLoader.strings
                var sendLabel: String? =
                    if (localized != null && localized.containsKey("send")) {
                        localized.get("send")
                    } else {
                        ""
                    }
                if (sendLabel.isNullOrEmpty()) {
                    val defaults: ConcurrentHashMap<String, String>? = StringsLoader.fallbackStrings
                    if (defaults != null && defaults.containsKey("send")) {
                        sendLabel = defaults.get("send")
                    }
                }
                sendButtonView.setText(sendLabel)
            }
            // Each listener gets this controller plus a kind number that selects what the click
            // does in that listener.
            binding.inputBar.sendButton.setOnClickListener(GiftPopClickListener(this, 1))
            binding.giftPanel.storeEntry.setOnClickListener(LiveClickListener(this, 1))
            binding.bottomActions.setOnClickListener(DispatchClickListener(this, 0))
            binding.userActionButton.setOnClickListener(ActionClickListener(this, 0))
            binding.favoriteButton.setOnClickListener(ButtonClickListener(this, 1))

            DrawableHelper.loadIntoView(binding.giftPanel.coinIcon, "_ic_coins.png")
            binding.payButton.setOnClickListener(PayClickListener(this, 2))
        }
    }

    /**
     * The peer's user info has arrived: its nickname goes to the more dialog and fills an empty
     * title.
     */
    fun loadPendingMessages(userInfo: com.pelrito.meet.biz.entity.UserInfo) {
        text = userInfo.nickname
        // An intent title takes precedence; the nickname fills the title only when it is still
        // empty.
        if (TextUtils.isEmpty(binding.titleView.text)) {
            binding.titleView.text = userInfo.nickname
        }
    }

    /**
     * `i` is a `View` visibility value applied to the gift panel root. Showing the panel hides the
     * quick entry and bottom actions and shows the store entry except for type-two accounts. Any
     * other value shows the bottom actions again and re-shows the quick entry under the same rule
     * as the constructor.
     */
    fun updateEntryVisibility(i: Int) {
        binding.giftPanel.panelRoot.setVisibility(i)
        if (i == View.VISIBLE) {
            binding.quickMessageEntry.setVisibility(View.GONE)
            binding.bottomActions.setVisibility(View.GONE)
            if (ContentLengthResolver.isTypeTwoAccount()) {
                binding.quickMessageEntry.setVisibility(View.GONE)
            }
            if (ContentLengthResolver.isTypeTwoAccount()) {
                binding.giftPanel.storeEntry.setVisibility(View.GONE)
            } else {
                binding.giftPanel.storeEntry.setVisibility(View.VISIBLE)
            }
        } else {
            binding.bottomActions.setVisibility(View.VISIBLE)
            if (ContentLengthResolver.isTypeTwoAccount()
                || ArrayUtils.asList(
                    arrayOf<String?>(
                        "1283675886800994304",
                        "1303600576940081152",
                        "1303601175089774592",
                        "1295279702818291712"
                    )
                )
                    .isNotEmpty()
                        && CollectionUtils.containsValue<String?>(
                    ArrayUtils.asList(
                        arrayOf<String?>(
                            "1283675886800994304",
                            "1303600576940081152",
                            "1303601175089774592",
                            "1295279702818291712"
                        )
                    ),
                    (if (AccountManager.accountInfo?.userInfo == null
                    ) ""
                    else AccountManager.getUserId())
                )
            ) {
                binding.quickMessageEntry.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Stores the state as the button's tag and picks the filled or empty star; a null argument
     * throws on the `!!`.
     */
    fun setFavoriteState(isFavorite: Boolean?) {
        binding.favoriteButton.setVisibility(View.VISIBLE)
        binding.favoriteButton.setTag(isFavorite)
        binding.favoriteButton.setClickable(true)
        binding.favoriteButton.setFocusable(true)
        binding.favoriteIcon.setImageDrawable(
            DrawableHelper.loadDrawable(
                if (isFavorite!!
                ) "_prc_ic_star_select.png"
                else "_prc_ic_star_normal.png"

            )
        )
    }

    /**
     * The gift just sent shows on the gift button with a short pulse; a gift without a display
     * entry leaves the button as it is.
     */
    fun showGiftBadge(giftReceive: com.pelrito.meet.biz.gift.GiftReceive) {
        val display = app.gift2.GiftModel.giftDisplayMap[giftReceive.giftCode] ?: return
        // `getIdentifier` returns 0 when no mipmap has that name, so the icon is kept but the
        // pulse still runs.
        val resId = activity.resources.getIdentifier(display.imageId, "mipmap", activity.packageName)
        if (resId != 0) binding.giftIcon.setImageResource(resId)
        // Scales to 130% around the view's centre over 300 ms, then reverses once, for roughly 600
        // ms in all.
        val pulse = android.view.animation.ScaleAnimation(1f, 1.3f, 1f, 1.3f,
            android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
            android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f)
        pulse.duration = 300L
        pulse.repeatMode = android.view.animation.Animation.REVERSE
        pulse.repeatCount = 1
        binding.giftIcon.startAnimation(pulse)
    }
}
