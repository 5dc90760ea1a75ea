/*
 * Runs a user profile screen. The constructor reads the other user's id and basic attributes from
 * the launching intent and passes those that are present to the view. It then asks FriendCache for
 * the full user, posts a profile request to a remote service, subscribes to two event streams and
 * registers a CallCardManager listener. When a full UserInfo arrives, bindUserInfo splits its
 * media into photo and video lists and passes each field to the view. The overridden DetailView
 * methods handle the user's actions: calling, chatting, unlocking, viewing or uploading media,
 * showing the VIP dialog and closing the screen.
 */
package app.detail.presenter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.pelrito.meet.biz.detail.mvp.DetailActivity
import com.pelrito.meet.biz.entity.Media
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.liv.model.Call
import com.pelrito.meet.biz.liv.video.mvp.VideoPlayerActivity
import com.pelrito.meet.biz.strategy.StrategyManager
import com.pelrito.meet.biz.vip.VipDialog
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import app.friend.FriendCache
import app.dispatch.ServiceFactory
import app.common.JsonUtil
import http.RequestBodies
import schedulers.IoScheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import app.live.CallbackDispatcherNine
import app.live.CallbackDispatcherEleven
import functions.RxFunctions
import observers.CallbackObserver
import app.account.util.EventStreams
import app.actions.ActionConsumer
import app.callcard.CallCardManager
import app.media.unlock.MediaUnlockHelper
import app.call.event.VideoCallManager
import app.analytics.EventType
import app.account.AccountManager
import app.chat2.ChatManager
import app.network2.SocialApi
import app.network2.BaseResponseHandler
import router.Router

class DetailPresenterImpl(mActivity: DetailActivity, mView: DetailCallbacks) : DetailView {

    /**
     * Set to true once onMediaListLoaded has routed to the image detail page; nothing shown here
     * resets it.
     */
    var photoOpened: Boolean = false
    /**
     * The loaded user. hideLoading and onDataEmpty both check it and do not call or open a chat
     * while it is null.
     */
    var userInfo: UserInfo? = null
    val activity: DetailActivity
    @JvmField val view: DetailCallbacks
    /**
     * Both media lists are replaced with new lists each time bindUserInfo gets a non-empty media
     * list.
     */
    var photoMedias: ArrayList<Media> = arrayListOf()
    var videoMedias: ArrayList<Media> = arrayListOf()
    /**
     * Id of the profile being viewed; it is read from the intent and used by the logging, unlock,
     * upload and navigation actions.
     */
    var oppositeUserId: String? = null
    /**
     * Age and gender hold -1 when the intent has no such extra, because -1 is the default passed
     * to getIntExtra.
     */
    var oppositeAge: Int? = null
    var oppositeCountry: String? = null
    var oppositeGender: Int? = null
    var oppositeNickname: String? = null
    var oppositeStatus: String? = null
    /**
     * These two hold the handles returned by the event-stream subscriptions made in init.
     */
    var userIdObserver: io.reactivex.disposables.Disposable? = null
    var profileObserver: io.reactivex.disposables.Disposable? = null
    /**
     * The listener registered with CallCardManager in init; the field keeps a reference to it
     * after registration.
     */
    var eventReceiver: ProgressListener? = null

    init {
        activity = mActivity
        view = mView

        val intent = activity.intent
        oppositeUserId = intent.getStringExtra("opposite_user_id")
        // Example: with no age extra, getIntExtra returns -1 and the check below skips
        // onPositionChanged.
        oppositeAge = intent.getIntExtra("key_opposite_age", -1)
        oppositeCountry = intent.getStringExtra("key_opposite_country")
        oppositeGender = intent.getIntExtra("opposite_gender", -1)
        oppositeNickname = intent.getStringExtra("opposite_nickname")
        oppositeStatus = intent.getStringExtra("key_opposite_status")
        intent.getStringExtra("opposite_avatar_url")
        // Age and gender go to the view only when they differ from -1, so an absent extra does not
        // overwrite the view.
        if (oppositeAge == null || oppositeAge != -1) {
            view.onPositionChanged(oppositeAge)
        }

        if (oppositeGender == null || oppositeGender != -1) {
            view.onItemDeleted(oppositeGender)
        }

        // String extras go to the view only when they are non-empty; null and "" are both skipped.
        if (!TextUtils.isEmpty(oppositeCountry)) {
            view.onKeywordChanged(oppositeCountry)
        }

        if (!TextUtils.isEmpty(oppositeNickname)) {
            view.onErrorMessage(oppositeNickname!!)
        }

        if (!TextUtils.isEmpty(oppositeStatus)) {
            view.onTagSelected(oppositeStatus)
        }
        // Passing false as the third argument is kept as it stands. UserInfoValueCallback
        // receives the cached or fetched user.
        FriendCache.Holder.instance.fetchUser(activity, oppositeUserId ?: "", false, UserInfoValueCallback(this) as android.webkit.ValueCallback<com.pelrito.meet.biz.entity.UserInfo>)

        // The id must be in the intent: if it is null, this throws and the rest of the constructor
        // does not run.
        val userId = oppositeUserId!!
        val profileResponseHandler = ProfileResponseHandler(this)
        // The request body is the JSON form of this single-entry map, userId to the id.
        val params = mapOf(Pair("userId", userId))
        (ServiceFactory.newService("https://app.social-api.example", "HOST", "https://app.social-api.example", DocumentApi::class.java) as DocumentApi)
                .fetchDocTopJson(RequestBodies.create(JsonUtil.toJson(params)))
                .subscribeOn(IoScheduler.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(
                        CallbackDispatcherNine(2, profileResponseHandler),
                        CallbackDispatcherEleven(2, profileResponseHandler),
                        RxFunctions.emptyAction,
                        RxFunctions.emptyConsumer))

        // Each subscription passes this presenter to its consumer, so stream events reach this
        // instance.
        userIdObserver = EventStreams.userIdStream.subscribe(ActionConsumer(this, 1))
        profileObserver = EventStreams.profileStream.subscribe(HomeEventDispatcher(this, 0))
        val receiver = ProgressListener(this)
        eventReceiver = receiver
        CallCardManager.addListener(receiver)
    }

    /**
     * Gives the id when it is set; a null or empty id gives "".
     */
    override fun getTag(): String {
        return if (TextUtils.isEmpty(oppositeUserId)) ""
        else oppositeUserId!!

    }

    /**
     * Applies a full UserInfo to the view. Missing text fields become "" and missing numbers
     * become -1 before they reach the view.
     */
    fun bindUserInfo(userInfo: UserInfo) {
        val list = userInfo.mediaList
        // If the media list is null or empty, the earlier photo and video lists stay as they were
        // and the view is not told about media.
        if (list != null && !list.isEmpty()) {
            photoMedias = ArrayList()
            videoMedias = ArrayList()

            // Example: photo, video, photo and an item of any other type give two photos and one
            // video; other types are dropped.
            for (media in list) {
                val mediaType = media.mediaType
                if ("photo" == mediaType) {
                    photoMedias.add(media)
                }
                else if ("video" == mediaType) {
                    videoMedias.add(media)
                }
            }
            view.onMediaBatchLoaded(photoMedias)
            view.onListLoaded(videoMedias)
        }

        val avatarThumbUrl = userInfo.avatarThumbUrl
        if (avatarThumbUrl != null) {
            // The avatar is shown only when its URL is present, and userId must then be non-null.
            view.onShowDialog(avatarThumbUrl, userInfo.userId!!)
        }

        view.onErrorMessage(userInfo.nickname ?: "")
        view.onItemDeleted(userInfo.gender ?: -1)

        view.onPositionChanged(userInfo.age ?: -1)

        val language = userInfo.language ?: ""
        view.onShowToast(language)

        view.onKeywordChanged(userInfo.country ?: "")

        view.onNameChanged(userInfo.about ?: "")
        view.onCountUpdated(userInfo.unitPrice ?: -1)

        userInfo.isFriend == true
        // The view is told that the friend state has loaded on every call, whatever isFriend
        // holds.
        view.onFriendStateLoaded()

        val testArray = listOf("1283675886800994304", "1303600576940081152",
                "1303601175089774592", "1295279702818291712")

        // The flag turns on only when the signed-in user's id is in the list above. With no
        // account or user info, uid is "", which matches no entry.
        var isShowInviteFriend = false
        if (!testArray.isEmpty()) {
            val account = AccountManager.accountInfo
            val uid = if (account != null && account.userInfo != null)
                AccountManager.getUserId()
            else ""
            if (testArray.contains(uid)) {
                isShowInviteFriend = true
            }
        }

        if (isShowInviteFriend) {
            userInfo.userId
            view.onRetry()
        }
    }

    /**
     * Starts a video call to this user only when the status is non-null, is not "Offline" and the
     * user has loaded. In any other case it posts NotOnlineTipRunnable to the main thread.
     */
    override fun hideLoading() {
        if ("Offline" != oppositeStatus && oppositeStatus != null && userInfo != null) {
            val call = Call()
            call.activity = activity
            call.toUserId = oppositeUserId
            val account = AccountManager.accountInfo
            val vip = account != null &&
                    account.userInfo != null &&
                    (AccountManager.accountInfo!!.userInfo!!.isVip ||
                            AccountManager.accountInfo!!.userInfo!!.isVip)

            // VIP accounts are charged the user's vipUnitPrice and all other accounts the
            // unitPrice.
            val unitPrice = if (vip) userInfo?.vipUnitPrice else userInfo?.unitPrice
            call.unitPrice = unitPrice
            call.callType = 1
            call.callSource = 6

            VideoCallManager.SingletonHolder.instance.callUser(call)

            // Logs a client event tagged "detail" and "call" with the other user's id.
            val log = ClientEventLog()
            log.event = "detail"
            log.extData = "call"
            log.extData1 = oppositeUserId!!
            LogServer.instance.logByType(EventType.ClientEvent, log)
            // Returning here keeps the not-online tip from running after a call has started.
            return
        }
        AndroidSchedulers.mainThread().scheduleDirect(NotOnlineTipRunnable())
    }

    /**
     * Opens the chat profile for the loaded user and logs a "conversation" event; if the user has
     * not loaded, it does nothing.
     */
    override fun onDataEmpty() {
        val userInfo = this.userInfo ?: return
        ChatManager.openUserProfile(userInfo)

        val log = ClientEventLog()
        log.event = "detail"
        log.extData = "conversation"
        log.extData1 = oppositeUserId!!
        LogServer.instance.logByType(EventType.ClientEvent, log)
    }

    override fun onMediaUpdated(position: Int, coins: Int, mediaId: String) {
        // Asks to unlock a photo for the given coins; the callback receives the position so it can
        // refresh that item.
        MediaUnlockHelper.unlockMedia(oppositeUserId!!, mediaId, coins, "photo",
                UnlockAfterLoadCallback(this, position))
    }

    /**
     * Builds four parallel lists in media order, so index i of the URL, id, lock and coin lists
     * all describe the same photo; position picks the first photo to show.
     */
    override fun onMediaListLoaded(position: Int, photoMedias1: ArrayList<Media>) {
        val bundle = Bundle()
        bundle.putSerializable("images", photoMedias1.mapTo(ArrayList()) { it.mediaUrl })
        bundle.putSerializable("image_id", photoMedias1.mapTo(ArrayList()) { it.mediaId })
        bundle.putSerializable("locks", photoMedias1.mapTo(ArrayList()) { it.isLock })
        bundle.putSerializable("coins", photoMedias1.mapTo(ArrayList()) { it.coins })
        bundle.putSerializable("user_id", oppositeUserId)
        bundle.putInt("position", position)
        Router.getInstance().build("/user/image/detail").with(bundle).navigation()
        photoOpened = true
    }

    override fun onMediaChanged(position: Int, videoMedia: Media) {
        // A locked video goes through the unlock flow with its media and position. An unlocked
        // video opens the player directly with its URL.
        if (videoMedia.isLock) {
            MediaUnlockHelper.unlockMedia(oppositeUserId!!, videoMedia.mediaId, videoMedia.coins, "video",
                    MediaUnlockCallback(videoMedia, this, position))
        }
        else {
            val intent = Intent(activity, VideoPlayerActivity::class.java)
            intent.putExtra("videoUrl", videoMedia.mediaUrl)
            activity.startActivity(intent)
        }
    }

    override fun onRefresh() {
        val strategyManager = StrategyManager.Holder.instance
        val vipInfos = strategyManager.getStrategy().vipInfos
        // The VIP dialog opens only when the current strategy has vipInfos.
        if (vipInfos != null) {
            VipDialog(activity, vipInfos, com.pelrito.meet.biz.strategy.Strategy.getVipBannerUrls() as ArrayList<android.graphics.drawable.Drawable?>).show()
        }
    }

    override fun showLoading() {
        // Closes the profile screen.
        activity.finish()
    }

    override fun onPageDataReady() {
        // Navigates with the user id and the nickname, using "" when there is no nickname.
        view.onNavigate(oppositeUserId!!, oppositeNickname ?: "")
    }

    /**
     * Uploads the selected media as a one-item list; nothing happens unless both arguments are
     * non-null.
     */
    override fun onMediaSelected(position: Int?, media: Media?) {
        if (position != null && media != null) {
            val arrayList = ArrayList<Media>()
            arrayList.add(media)
            SocialApi.uploadMedias(arrayList, object : BaseResponseHandler<BaseResponse<*>>() {
                override fun onResponse(baseResponse: BaseResponse<*>?) {
                    super.onResponse(baseResponse)
                    // The result task is posted to the main thread only for code 0 with non-null,
                    // non-empty list data; any other response is ignored here.
                    if (baseResponse != null && baseResponse.code == 0 && baseResponse.data != null && !(baseResponse.data as ArrayList<*>).isEmpty()) {
                        AndroidSchedulers.mainThread().scheduleDirect(BackgroundResultTask(
                                this@DetailPresenterImpl,
                                position,
                                baseResponse,
                                0))
                    }
                }
            })
        }
    }
}
