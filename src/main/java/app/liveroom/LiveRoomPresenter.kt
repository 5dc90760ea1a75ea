/*
 * Drives the live room screen on top of LiveChatPresenter. It binds room info, a ranking title,
 * the audience list and pendant ad banners into the LiveStreamRoomView binding, and loads avatars.
 * It also adds the sender's rank to outgoing chat messages. A Timer made at construction runs
 * RoomUserRefreshTask, and updateRoomStats asks for user decorators only when the set of user ids
 * changes. Every view access goes through the nullable streamRoomView, so calls made before it is
 * assigned change no views.
 */
package app.liveroom

import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.account.AccountManager
import app.account.ClickHandler
import app.cache.ScaledDrawableSpan
import app.cache.ShadowTextSpan
import app.call.state.WelroRoController
import app.callback.LiveAdListener
import app.callback.LiveAdBannerAdapter
import app.common.DisplayUtils
import app.common.LogBuffer
import app.imageload.DrawableHelper
import app.imageload.ImageLoader
import app.avatar.OssImageUrl
import app.imageload.ImageOptions
import strings.StringResources
import app.live.LiveApi
import app.live.LiveRoomCallbacks
import app.live.recharge.ViewClickHandler
import livestream.LiveStreamRoomView
import app.network2.BaseResponseHandler
import app.network2.SocialApi
import app.webdialog.HtmlWebViewDialogFragment
import com.lorsavio.meet.R
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.LiveAdData
import com.pelrito.meet.biz.live.LiveAdDataReg
import com.pelrito.meet.biz.live.LiveRoomChatMessage
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.web.HtmlWebViewActivity
import com.pelrito.meet.network.BaseResponse
import decorator.UserDecoratorManager
import java.util.Timer

class LiveRoomPresenter(
    @JvmField var roomInfo: SearchLiveRoomItem,
    activity: FragmentActivity,
    listener: LiveRoomCallbacks?
) : LiveChatPresenter(activity, listener) {
    /**
     * Null until assigned. Each binding access in this class is null-safe, so methods called
     * earlier skip their view updates.
     */
    @JvmField
    var streamRoomView: LiveStreamRoomView? = null

    /**
     * Created on first use and bound to the main looper, so posted work runs on the UI thread.
     */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** The room layer, which holds the call pendant (see MultiEventConsumer). */
    val pendantView: LiveStreamRoomView?
        get() = streamRoomView

    /**
     * Holds the Timer scheduled in init. Its task runs on the Timer's own background thread, not
     * the main thread.
     */
    @JvmField
    var refreshTimer: Timer? = null

    /**
     * Set by fetchBroadcasterInfo's response. onHide reads it to choose between calling and
     * fetching.
     */
    @JvmField
    var broadcasterUser: UserInfo? = null

    /**
     * Handles clicks on pendant ads; it is created in init with the activity.
     */
    @JvmField
    var pendantListener: PendantClickListener

    /**
     * The last web dialog shown by BannerClickListener.
     */
    @JvmField
    var rankFragment: HtmlWebViewDialogFragment? = null

    /**
     * Data for the northeast pendant, shown in pendantOne.
     */
    @JvmField
    var topAdapter: LiveAdBannerAdapter = LiveAdBannerAdapter()

    /**
     * Data for the southeast pendant, shown in pendantTwo.
     */
    @JvmField
    var bottomAdapter: LiveAdBannerAdapter = LiveAdBannerAdapter()

    /**
     * The user ids last sent for decorators. updateRoomStats compares each new list against it to
     * skip repeat requests.
     */
    @JvmField
    var decoratedUserIds: ArrayList<String> = ArrayList()

    /**
     * refreshTimer is still null at this point, so a new Timer is always made. Its first run is
     * after 5000 ms, then every 10000 ms.
     */
    init {
        if (refreshTimer == null) {
            refreshTimer = Timer()
        }
        refreshTimer?.schedule(RoomUserRefreshTask(this), 5000L, 10000L)
        pendantListener = PendantClickListener(activity)
    }

    override fun buildChatMessage(text: String): LiveRoomChatMessage<Any> {
        val message = super.buildChatMessage(text)
        // With no account the id is empty text, and that empty id is still passed to getUserLevel.
        val userId = if (AccountManager.getAccountInfo()?.userInfo != null) {
            AccountManager.getUserId()
        } else {
            ""
        }
        var rank: Int? = null
        val listener = this.listener
        if (userId != null && listener != null) {
            rank = listener.getUserLevel(userId)
        }
        // A null or -1 rank leaves entries unchanged. Otherwise every linkUserData entry whose
        // userId equals the sender's gets the rank, e.g. getUserLevel returning 12 sets rank 12 on
        // the sender's entry.
        if (rank != null && rank != -1) {
            val linkUserData = message.linkUserData
            if (linkUserData != null) {
                val matchingUsers = mutableListOf<LiveRoomMsgLinkDataUser>()
                for (user in linkUserData) {
                    if (user.userId == userId) {
                        matchingUsers.add(user)
                    }
                }
                for (user in matchingUsers) {
                    user.rank = rank
                }
            }
        }
        // Separately, rankActivityLabel is cleared on the sender's entries whether or not a rank
        // was found.
        val linkUserData = message.linkUserData
        if (linkUserData != null) {
            val matchingUsers = mutableListOf<LiveRoomMsgLinkDataUser>()
            for (user in linkUserData) {
                if (user.userId == userId) {
                    matchingUsers.add(user)
                }
            }
            for (user in matchingUsers) {
                user.rankActivityLabel = null
            }
        }
        return message
    }

    /**
     * Runs the base listener signal first, then sends two log reports.
     */
    override fun notifyListenerReady() {
        super.notifyListenerReady()
        val server = LiveLogServer.instance
        server.report(LiveLogEvent.LiveClickRank)
        server.report(LiveLogEvent.LiveRankPop)
    }

    /** A peer's avatar by its URL (DisplayUserInfo.avatarUrl); none shows the placeholder. */
    fun loadAvatar(url: com.bumptech.glide.load.model.GlideUrl?, isMale: Boolean, view: RoundedImageView?) =
        loadAvatar(OssImageUrl(url?.toStringUrl() ?: ""), isMale, view)

    /**
     * isMale picks the male or female default head as the placeholder. With a null view nothing is
     * loaded.
     */
    fun loadAvatar(uri: OssImageUrl, isMale: Boolean, view: RoundedImageView?) {
        val placeholder = DrawableHelper.loadDrawable(if (isMale) "_head_nor_male_140x140.png" else "_head_nor_famale_140x140.png")
        if (view != null) {
            ImageLoader.with(activity).load(uri).placeholder(placeholder).apply(ImageOptions.defaultOptions()).into(view)
        }
    }

    /**
     * Asks for the ads of the room's broadcaster, using a null id when there is no broadcaster.
     * The reply is split by position between the two pendants.
     */
    fun loadPendantAds() {
        val reg = LiveAdDataReg()
        val broadcaster = roomInfo.broadcasterInfo
        reg.setQueryUserId(broadcaster?.userId)
        LogBuffer.getInstance().debug("UserLivePatternViewModel", "\u6302\u4ef6\u4fe1\u606f\u8bf7\u6c42$reg")
        LiveApi.submitAdData(reg, object : BaseResponseHandler<BaseResponse<*>>() {
            override fun onResponse(response: BaseResponse<*>?) {
                // A null response, a non-zero code or null data returns early, so both pendants
                // keep their earlier data and visibility.
                if (response != null) {
                    if (response.code != 0) {
                        return
                    }
                    val adList = response.data as List<LiveAdData>? ?: return
                    val northeast = mutableListOf<LiveAdData>()
                    val southeast = mutableListOf<LiveAdData>()
                    for (ad in adList) {
                        // Ads with no position are skipped, and positions other than northeast and
                        // southeast are only logged.
                        val position = ad.getPos()
                        if (position == null) continue
                        when (position) {
                            "northeast" -> northeast.add(ad)
                            "southeast" -> southeast.add(ad)
                            else -> LogBuffer.getInstance().debug("UserLivePatternViewModel", "\u6302\u4ef6\u4f4d\u7f6e\u4e0d\u652f\u6301")
                        }
                    }
                    // An empty side hides its pendant but keeps its adapter's old data.
                    if (northeast.isNotEmpty()) {
                        // Each side sorts with its own comparator; a single ad is left as it is.
                        if (northeast.size > 1) {
                            northeast.sortWith(LiveAdSortComparator())
                        }
                        topAdapter.setDatas(northeast)
                        topAdapter.notifyDataSetChanged()
                        streamRoomView?.getBinding()?.pendantOne?.visibility = View.VISIBLE
                    } else {
                        streamRoomView?.getBinding()?.pendantOne?.visibility = View.GONE
                    }
                    if (southeast.isNotEmpty()) {
                        if (southeast.size > 1) {
                            southeast.sortWith(LiveAdSortComparatorAlt())
                        }
                        bottomAdapter.setDatas(southeast)
                        bottomAdapter.notifyDataSetChanged()
                        streamRoomView?.getBinding()?.pendantTwo?.visibility = View.VISIBLE
                    } else {
                        streamRoomView?.getBinding()?.pendantTwo?.visibility = View.GONE
                    }
                }
            }
        })
    }

    fun updateRoomStats(users: ArrayList<UserInfo>, totalAmount: Long?) {
        val countView = streamRoomView?.getBinding()?.tvCount
        // A null totalAmount clears the count text; otherwise DisplayUtils.formatNumber formats
        // it.
        countView?.setText(if (totalAmount != null) DisplayUtils.formatNumber(totalAmount) else null)
        
        // Both click handlers are set again on every call.
        streamRoomView?.getBinding()?.promotionDiamonds?.setOnClickListener(ClickHandler(this, 4))
        streamRoomView?.getBinding()?.tvRoomMessage?.setOnClickListener(ViewClickHandler(this, 3))
        
        streamRoomView?.getBinding()?.auditoriumWidget?.setAuditorList(users)
        streamRoomView?.getBinding()?.auditoriumWidget?.listener = AuditoriumSpeakerListener(this)

        // Users without an id are left out of the decorator request. Only users with a rank are
        // passed to onUsersLoaded.
        val userIds = ArrayList<String>()
        val rankedUsers = ArrayList<UserInfo>()
        for (user in users) {
            val userId = user.userId
            if (userId != null) {
                userIds.add(userId)
            }
            if (user.rank != null) {
                rankedUsers.add(user)
            }
        }
        listener?.onUsersLoaded(rankedUsers)
        
        // hasChange is false only when the stored list is non-empty, has the same size and
        // contains every new id. Stored [a,b] and new [b,a] skip the request; new [a,c] clears the
        // list and stores [a,c]. An empty stored list always counts as a change, so an empty user
        // list makes a request every time.
        var hasChange = true
        if (decoratedUserIds.isNotEmpty()) {
            if (userIds.size == decoratedUserIds.size && userIds.all { decoratedUserIds.contains(it) }) {
                hasChange = false
            } else {
                decoratedUserIds.clear()
            }
        }
        if (hasChange) {
            decoratedUserIds.addAll(userIds)
        }
        LogBuffer.getInstance().debug("UserLivePatternViewModel", "getUserDecoratorByList hasChange=$hasChange")
        if (!hasChange) {
            return
        }
        // Results come back through a DecoratorLoadCallback that holds this presenter.
        UserDecoratorManager.instance.requestUserDecorators(userIds, DecoratorLoadCallback(this))
    }

    /**
     * roomInfo is replaced before any binding, so later calls such as loadPendantAds and
     * fetchBroadcasterInfo use the new room.
     */
    fun updateRoomInfo(roomInfo: SearchLiveRoomItem) {
        this.roomInfo = roomInfo
        // The call button shows only when roomType is private.
        streamRoomView?.getBinding()?.inputBoxWidget?.showCallBtn = roomInfo.roomType == "private"
        streamRoomView?.getBinding()?.inputBoxWidget?.liveCallGift = roomInfo.callTicket
        // The broadcaster shows in the room's user widget, as the call room's top bar shows it.
        streamRoomView?.getBinding()?.userInfoWidget?.let {
            it.channelId = roomInfo.channelId
            it.userInfo = roomInfo.broadcasterInfo
        }
        val rankView = streamRoomView?.getBinding()?.tvTitle
        if (rankView != null) {
            val builder = SpannableStringBuilder()
            // The title is built as an icon, then the rank text, then an optional " No.N" part.
            val iconStart = builder.length
            // Placeholder character that the rank icon span replaces
            builder.append("r")
            builder.setSpan(
                ScaledDrawableSpan(rankView.context.getDrawable(R.drawable.ic_live_room_top_rank), 1.0f, 0, 12, 0),
                iconStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(StringResources.get("rank"))
            val ranking = roomInfo.broadcasterRanking
            if (ranking != null) {
                val rankStart = builder.length
                // A ranking of -1 shows as 99+, and 7 gives " No.7". A null ranking leaves only
                // the icon and the rank text.
                builder.append(" No.${if (ranking == -1) "99+" else ranking}")
                // The bold italic, colour and shadow spans cover only the No. part.
                builder.setSpan(StyleSpan(Typeface.BOLD_ITALIC), rankStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(-13784), rankStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ShadowTextSpan(), rankStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            rankView.setText(builder)
        }
    }

    /**
     * Nothing is requested without a broadcaster id. The response data is cast to UserInfo and
     * stored, and a null response stores null.
     */
    fun fetchBroadcasterInfo() {
        val broadcaster = roomInfo.broadcasterInfo
        val userId = broadcaster?.userId ?: return
        SocialApi.getUserRelation(userId, object : BaseResponseHandler<BaseResponse<*>>() {
            override fun onResponse(response: BaseResponse<*>?) {
                broadcasterUser = response?.data as UserInfo?
            }
        })
    }

    /**
     * When no broadcaster is cached, this call only fetches the profile. The call itself happens
     * on a later onHide, once broadcasterUser is set.
     */
    override fun onHide() {
        super.onHide()
        val user = broadcasterUser
        if (user != null) {
            WelroRoController.callUser(user)
        } else {
            fetchBroadcasterInfo()
        }
    }

    /**
     * The input box is cleared after the base send, even when the text was null or empty.
     */
    override fun onMessage(message: String?) {
        super.onMessage(message)
        val widget = streamRoomView?.getBinding()?.inputBoxWidget
        if (widget != null) {
            widget.binding.inputText.setText("")
        }
    }

    /**
     * Opens HtmlWebViewActivity with the ad's name as the title and its url. Ads with a null or
     * empty url do nothing.
     */
    class PendantClickListener(@JvmField val activity: FragmentActivity) : LiveAdListener {
        override fun onAdSelected(data: LiveAdData?) {
            LogBuffer.getInstance().debug("UserLivePatternViewModel", "onPendentItemClick$data")
            if (!data?.url.isNullOrEmpty()) {
                // A failure to start the activity is logged instead of thrown.
                try {
                    val intent = Intent(activity, HtmlWebViewActivity::class.java)
                    intent.putExtra("title", data?.getAdName())
                    intent.putExtra("url", data?.url)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    LogBuffer.getInstance().error("UserLivePatternViewModel", e.message)
                }
            }
        }
    }
}
