/*
 * Drives a live room screen on top of LiveChatPresenter by holding the current room item and
 * writing into the bound GameRoomView's binding. A Timer created at construction runs
 * PendantRefreshTask on a fixed schedule. loadPendantAds splits the fetched ads by position into
 * two banner adapters and shows or hides the matching pendant views. updateAudience fills the
 * auditorium, reports ranked users to the callbacks and asks for user decorators only when the set
 * of audience ids has changed. updateRoomInfo rewrites the toolbar flags and the styled rank
 * title, and every view write goes through fragment with safe calls, so it does nothing until
 * fragment is set.
 */
package app.live.room

import app.account.AccountManager
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.cache.ScaledDrawableSpan
import app.cache.ShadowTextSpan
import app.callback.LiveAdBannerAdapter
import app.callback.LiveAdListener
import app.callcard.DispatchingClickListener
import app.calling.ClickHandler
import com.lorsavio.meet.R
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.LiveAdData
import com.pelrito.meet.biz.live.LiveAdDataReg
import com.pelrito.meet.biz.live.LiveRoomChatMessage
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.SearchLiveRoomItem
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.web.HtmlWebViewActivity
import com.pelrito.meet.network.BaseResponse
import app.common.DisplayUtils
import app.common.LogBuffer
import decorator.UserDecoratorManager
import app.imageload.DrawableHelper
import app.imageload.GlideRequests
import java.util.Timer
import app.live.LiveApi
import app.live.LiveRoomCallbacks
import app.liveroom.LiveAdSortComparator
import app.liveroom.LiveAdSortComparatorAlt
import app.liveroom.LiveChatPresenter
import app.network2.BaseResponseHandler
import app.network2.SocialApi
import app.imageload.ImageOptions
import app.call.state.WelroRoController
import strings.StringResources

class LiveRoomViewModel(
    var roomInfo: SearchLiveRoomItem,
    activity: FragmentActivity,
    callbacks: LiveRoomCallbacks?
) : LiveChatPresenter(activity, callbacks) {

    /**
     * Created in init, and this one Timer runs PendantRefreshTask for the lifetime of the object.
     */
    var timer: Timer? = null

    /** The room screen's callbacks, as handed to the presenter. */
    val callbacks: LiveRoomCallbacks? get() = listener

    /** The web page the room's reach banner opened last (ReachBannerClickListener). */
    var roomStateHelper: app.webdialog.HtmlWebViewDialogFragment? = null

    /**
     * Built on first access and bound to the main looper, so anything posted to it runs on the UI
     * thread.
     */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Holds ads whose pos is "northeast", sorted with LiveAdSortComparator; whether it has data
     * decides the visibility of bottomPendant.
     */
    val northeastAdapter = LiveAdBannerAdapter()

    /**
     * Holds ads whose pos is "southeast", sorted with LiveAdSortComparatorAlt; whether it has data
     * decides the visibility of topPendant.
     */
    val southeastAdapter = LiveAdBannerAdapter()


    /**
     * Opens a tapped pendant ad's url in HtmlWebViewActivity, started from the activity passed to
     * the presenter.
     */
    val pendantClickListener: PendantItemClickListener =
        PendantItemClickListener(
            activity
        )

    /**
     * Runs after the properties above it are initialised, so timer is null here and a new Timer is
     * made; fragment, declared below, is still null at this point. The task first runs 5000 ms
     * after construction and then every 10000 ms.
     */
    init {
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(PendantRefreshTask(this), 5000L, 10000L)
    }

    /**
     * Every view update in this class reads the binding through this property, so updates made
     * before it is assigned are dropped.
     */
    var fragment: GameRoomView? = null


    /**
     * The audience ids last sent to the decorator lookup; updateAudience compares new ids against
     * it and replaces it only when a request is made.
     */
    val decoratorUserIds = ArrayList<String>()


    /**
     * Set from the relation lookup in fetchBroadcasterInfo and null until that response arrives;
     * onMute branches on it.
     */
    var broadcaster: UserInfo? = null

    /**
     * Takes the message from the base presenter and then edits only the link entries whose userId
     * matches the logged-in user; entries of other users stay unchanged.
     */
    override fun buildChatMessage(text: String): LiveRoomChatMessage<Any> {
        val chatMessage = super.buildChatMessage(text)

        // Without account user info the id falls back to an empty id, and a null userId on the
        // account skips the rank lookup.
        val userId = if (AccountManager.accountInfo?.userInfo != null) AccountManager.accountInfo!!.userInfo!!.userId else ""
        val rank = if (userId != null && listener != null) listener!!.getUserLevel(userId!!) else null
        // A level of -1 from the callbacks is treated as having no rank, so no rank is written.
        if (rank != null && rank != -1) {
            val linkUserDatas: List<LiveRoomMsgLinkDataUser?>? = chatMessage.linkUserData

            if (linkUserDatas != null) {
                val users: MutableList<LiveRoomMsgLinkDataUser> = ArrayList()

                for (linkUserData in linkUserDatas) {
                    if (linkUserData!!.userId == userId) {
                        users.add(linkUserData)
                    }
                }
                for (user in users) {
                    user.rank = rank
                }
            }
        }

        // This second pass runs whether or not a rank was found, and it clears rankActivityLabel
        // on the user's own entries.
        val linkUserDatas: List<LiveRoomMsgLinkDataUser?>? = chatMessage.linkUserData
        if (linkUserDatas != null) {
            val users: MutableList<LiveRoomMsgLinkDataUser> = ArrayList()

            for (linkUserData in linkUserDatas) {
                if (linkUserData!!.userId == userId) {
                    users.add(linkUserData)
                }
            }

            for (user in users) {
                user.rankActivityLabel = null
            }
        }

        return chatMessage
    }

    /**
     * The two log events are reported after the base class has notified its listener.
     */
    override fun notifyListenerReady() {
        super.notifyListenerReady()
        LiveLogServer.instance.report(LiveLogEvent.LiveClickRank)
        LiveLogServer.instance.report(LiveLogEvent.LiveRankPop)
    }


    /** request: any image source the loader takes (a URL, an OSS image URL). */
    fun loadAvatar(request: Any?, male: Boolean, view: RoundedImageView?) {
        // Picks the default head image by gender, and that image is used as the placeholder while
        // the request loads.
        val drawable = if (male) "_head_nor_male_140x140.png" else "_head_nor_famale_140x140.png"
        val innerDrawable = DrawableHelper.loadDrawable(drawable)
        // With a null view nothing is requested.
        view?.let {
            GlideRequests.withFragmentActivity(activity)
                .load(request)
                .placeholder(innerDrawable)  // 占位
                .apply(ImageOptions.avatarOptions())
                .into(it)
        }

    }


    /**
     * Asks for the pendant ads of this room's broadcaster; the result is applied only when the
     * response code is 0 and the data list is not null, otherwise the pendants keep their current
     * state.
     */
    fun loadPendantAds() {
        val liveAdDataReg = LiveAdDataReg()
        liveAdDataReg.queryUserId = roomInfo.broadcasterInfo?.userId
        LogBuffer.instance.logDebug("UserLivePatternViewModel", "挂件信息请求" + liveAdDataReg)
        LiveApi.submitAdData(liveAdDataReg, object : BaseResponseHandler<Any?>() {

            override fun onResponse(data: Any?) {
                val response = data as BaseResponse<*>?
                if (response != null && response.code == 0) {
                    // Unchecked cast; the list is taken to hold LiveAdData items.
                    val datas = response.data as List<LiveAdData>?
                    datas?.let {
                        val northeastList: MutableList<LiveAdData> = ArrayList()
                        val southeastList: MutableList<LiveAdData> = ArrayList()
                        for (data in it) {
                            val pos = data.pos
                            // Ads with a null pos are skipped silently, while any pos other than
                            // the two known ones is logged.
                            if (pos != null) {
                                if (pos == "northeast") {
                                    northeastList.add(data)
                                } else if (pos == "southeast") {
                                    southeastList.add(data)
                                } else {
                                    LogBuffer.instance.logDebug(
                                        "UserLivePatternViewModel",
                                        "挂件位置不支持"
                                    )
                                }
                            }
                        }

                        // For example, three northeast ads are sorted, handed to the adapter and
                        // make bottomPendant visible, while zero ads hide it; one ad skips the
                        // sort.
                        if (!northeastList.isEmpty()) {
                            if (northeastList.size > 1) {
                                northeastList.sortWith(LiveAdSortComparator())
                            }

                            northeastAdapter.setDatas(northeastList)
                            northeastAdapter.notifyDataSetChanged()
                            fragment?.binding?.bottomPendant?.visibility = View.VISIBLE
                        } else {
                            fragment?.binding?.bottomPendant?.visibility = View.GONE
                        }

                        if (!southeastList.isEmpty()) {
                            if (southeastList.size > 1) {
                                southeastList.sortWith(LiveAdSortComparatorAlt())
                            }

                            southeastAdapter.setDatas(southeastList)
                            southeastAdapter.notifyDataSetChanged()
                            fragment?.binding?.topPendant?.visibility = View.VISIBLE
                        } else {
                            fragment?.binding?.topPendant?.visibility = View.GONE
                        }
                    }
                }
            }


        })
    }

    /**
     * Fills the online count, the panel click handlers and the auditorium list. audience must not
     * be null, because the loop dereferences it with !!.
     */
    fun updateAudience(audience: java.util.ArrayList<UserInfo>?, totalMember: Long?) {
        fragment?.binding?.onlineCountText?.text = totalMember?.let { DisplayUtils.formatCount(it) }
        fragment?.binding?.footerPanel?.setOnClickListener(ClickHandler(this, 1))

        fragment?.binding?.rightPanel?.setOnClickListener(
            DispatchingClickListener(
                this,
                1
            )
        )

        fragment?.binding?.auditoriumView?.setAuditorList(audience)

        fragment?.binding?.auditoriumView?.listener = AuditoriumWidgetListener(this)

        // userIds leaves out users with a null id, and rankUserList keeps only users with a
        // non-null rank.
        val userIds = ArrayList<String>()
        val rankUserList = java.util.ArrayList<UserInfo>()
        for (userInfo in audience!!) {
            val uid = userInfo.userId
            if (uid != null) {
                userIds.add(uid)
            }
            if (userInfo.rank != null) {
                rankUserList.add(userInfo)
            }
        }

        listener?.onUsersLoaded(rankUserList)

        // A request is skipped only when the cache is non-empty, the sizes match and every new id
        // is in the cache. For example, cache [a,b] with new [b,a] skips it, while new [a,c] or
        // [a] triggers it.
        var isNeedRequest = true
        if (!decoratorUserIds.isEmpty()) {
            //判断是否变了
            if (userIds.size == decoratorUserIds.size) {
                //长度一样比对每一个的id是否一致
                isNeedRequest = false
                for (userId in userIds) {
                    val innerEquals = decoratorUserIds.contains(userId)
                    if (!innerEquals) {
                        isNeedRequest = true
                        break
                    }
                }
            }
            //长度不一样直接重新拉
        }
        //没数据直接重新拉

        //需要重新拉接口需要把缓存清空
        if (isNeedRequest) {
            // The cache is replaced only on the request path, so it always holds the ids of the
            // latest lookup.
            decoratorUserIds.clear()
            decoratorUserIds.addAll(userIds)
        }

        LogBuffer.instance.logDebug(
            "UserLivePatternViewModel",
            "getUserDecoratorByList hasChange=$isNeedRequest"
        )
        if (!isNeedRequest) {
            return
        }
        // Once the lookup ends, failed or not, the seats are bound again (with decorators when found).
        UserDecoratorManager.instance.requestUserDecorators(userIds, object : UserDecoratorManager.DecoratorListListener {
            override fun onSuccess(list: ArrayList<DecoratorItem>?) {
                fragment?.binding?.auditoriumView?.bindUserIds()
            }

            override fun onError() {
                fragment?.binding?.auditoriumView?.bindUserIds()
            }
        })
    }

    /**
     * Replaces the held room item first, so later calls such as loadPendantAds and
     * fetchBroadcasterInfo use the new broadcaster.
     */
    fun updateRoomInfo(roomInfo: SearchLiveRoomItem) {
        this.roomInfo = roomInfo
        //私密房间显示连线按钮
        val isShowCall = roomInfo.roomType == "private"
        fragment?.binding?.toolBar?.showCallBtn = isShowCall
        //游戏规则按钮，有规则时展示
        val isHideRule = TextUtils.isEmpty(roomInfo.gameInfo?.gameRule)
        fragment?.binding?.toolBar?.showRuleBtn = !isHideRule
        fragment?.binding?.toolBar?.liveCallGift = roomInfo.callTicket
        // The broadcaster shows in the room's user widget, as the live room's presenter shows it.
        fragment?.binding?.userInfoView?.let {
            it.channelId = roomInfo.channelId
            it.userInfo = roomInfo.broadcasterInfo
        }
        // The title is built as a one-character placeholder covered by a scaled icon span, then
        // the rank label, then an optional styled rank number.
        val rankTextView = fragment?.binding?.titleText
        if (rankTextView != null) {
            val builder = SpannableStringBuilder()
            val rankStart = builder.length
            //rank icon
            builder.append("r")
            val d = rankTextView.context.getDrawable(R.drawable.ic_live_room_top_rank)
            val rankSpan = ScaledDrawableSpan(d, 1f, 0, 12, 0)
            builder.setSpan(rankSpan, rankStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            //rank name
            builder.append(StringResources.getString("rank"))

            val rank = roomInfo.broadcasterRanking
            if (rank != null) {
                val start = builder.length
                // A ranking of 3 gives " No.3" and -1 gives " No.99+"; a null ranking leaves only
                // the icon and the label.
                val rankNum = if (rank == -1) "99+" else rank
                builder.append(" No.$rankNum")
                // The style, colour and shadow spans share the same range, and because they are
                // EXCLUSIVE_EXCLUSIVE, text appended later would not take on the styling.
                builder.setSpan(
                    StyleSpan(Typeface.BOLD_ITALIC),
                    start,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    ForegroundColorSpan(0xFFFFCA28.toInt()),
                    start,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val shadowTextSpan = ShadowTextSpan()
                builder.setSpan(shadowTextSpan, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            rankTextView.text = builder
        }
    }


    /**
     * Makes no request when the broadcaster or its userId is null; a null response sets
     * broadcaster to null.
     */
    fun fetchBroadcasterInfo() {
        val broadcasterInfo = roomInfo.broadcasterInfo
        val userId = broadcasterInfo?.userId
        userId?.let {
            SocialApi.getUserRelation(it, object : BaseResponseHandler<Any?>() {

                override fun onResponse(data: Any?) {
                    val response = data as BaseResponse<UserInfo>?
                    broadcaster =
                        if ((response != null)) response.data else null
                }

            })
        }
    }


    /**
     * With the broadcaster known, the float is shown using the current isFloatAdded flag;
     * otherwise only the fetch starts, and a later onMute after the response shows the float.
     */
    override fun onMute() {
        super.onMute()
        val userInfo = broadcaster
        if (userInfo != null) {
            val enabled = WelroRoController.isFloatAdded
            WelroRoController.showFloat(true, enabled)
        } else {
            fetchBroadcasterInfo()
        }
    }

    /**
     * Clears the toolbar text after the base presenter has handled the message.
     */
    override fun onMessage(message: String?) {
        super.onMessage(message)
        fragment?.binding?.toolBar?.text?.set("")
    }

    /**
     * Opens the page only for a non-empty url; an exception from building or starting the activity
     * is logged as a warning and not rethrown.
     */
    class PendantItemClickListener(private val activity: FragmentActivity) : LiveAdListener {

        override fun onAdSelected(data: LiveAdData?) {
            LogBuffer.instance.logDebug("UserLivePatternViewModel", "onPendentItemClick" + data)

            if (!TextUtils.isEmpty(data?.url)) {
                //可以点击，跳转h5页面
                try {
                    val intent = Intent(activity, HtmlWebViewActivity::class.java)
                    intent.putExtra("title", data?.adName)
                    intent.putExtra("url", data?.url)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    LogBuffer.instance.logWarning("UserLivePatternViewModel", e.message)
                }
            }
        }
    }
}
