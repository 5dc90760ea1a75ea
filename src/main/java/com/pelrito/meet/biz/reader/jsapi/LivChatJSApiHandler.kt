/*
 * Answers web page bridge calls by matching the method name without regard to case, then either
 * returns data at once or starts account, user lookup, navigation, payment or logging work. Every
 * branch builds one JSResponse from the request. Branches that return early leave data unset,
 * while getServerHost, getAccountInfo and getCommonRequestHeader fall through to the shared tail
 * that stores the value. Logout, account fetch and version info reply later by posting an
 * ErrorRunnable with the original request to the main thread, so the immediate success only
 * acknowledges the call.
 */
package com.pelrito.meet.biz.reader.jsapi

import android.os.Build
import android.content.Intent
import android.text.TextUtils
import com.pelrito.meet.biz.liv.video.mvp.VideoPlayerActivity
import app.account.AccountCallback
import app.account.AccountManager
import app.common.AnalyticsHelper
import app.jsbridge2.BaseJsApi
import app.chat2.ChatManager
import chat.ErrorRunnable
import com.pelrito.meet.biz.reader.webview.DefaultWebview
import com.google.gson.JsonElement
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.account.AccountInfo
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse
import com.pelrito.meet.biz.reader.mvp.ReaderActivity
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.widget.DpUtils
import app.config.RemoteConfig
import app.click2.DetailRouter
import device.DeviceUtil
import app.analytics.EventType
import app.friend.FriendCache
import kotlin.jvm.internal.Ref
import app.json.GsonHolder
import app.util.LanguageUtil
import androidx.annotation.Keep
import app.network2.BaseResponseHandler
import app.network2.SocialApi
import app.pay.AnimationState
import router.Router
import io.reactivex.android.schedulers.AndroidSchedulers
import payment.TppLogger

class LivChatJSApiHandler : BaseJsApi() {

    @Keep
    class VersionInfo(var curVer: String?, var newVer: String?)

    /**
     * A branch that needs args and gets none returns the response with success left as JSResponse
     * set it, so callUser with no args returns without starting a lookup.
     */
    override fun handle(request: JSRequest): JSResponse {
        val resp = JSResponse(request)
        var obj: Any? = null
        when {
            request.method.equals("logout", true) -> {
                resp.success = true
                // Success is set before logout starts; the page hears again only through
                // LogoutCallback.onResponse.
                AccountManager.logout(LogoutCallback(request))
                return resp
            }
            request.method.equals("getServerHost", true) -> {
                obj = "https://app.example"
                resp.success = true
            }
            request.method.equals("getAccountInfo", true) -> {
                val accountInfo = AccountManager.accountInfo
                // With no account held, the page still gets success, with null data.
                obj = if (accountInfo == null) null else toJsonElement(accountInfo)
                resp.success = true
            }
            request.method.equals("tryFetchAccount", true) -> {
                resp.success = true
                val fetchCallback = AccountFetchCallback(request)
                // With no signed-in user id, the call returns already marked successful and no
                // fetch starts, so AccountFetchCallback never fires.
                val userid = AccountManager.accountInfo?.userInfo?.userId ?: return resp
                SocialApi.getUserRelation(userid, AccountCallback(false, fetchCallback))
                return resp
            }
            request.method.equals("getCommonRequestHeader", true) -> {
                val accountInfo = AccountManager.accountInfo
                // account type 2 marks an anchor
                val isAnchor = accountInfo != null && accountInfo.userInfo?.userType == 2
                // Attribution helpers that return null are stored as empty strings, so those keys
                // are present even when unknown.
                val info = HashMap<String, String>()
                val utmSource = AnalyticsHelper.getUtmSource()
                info["platform"] = "Android"
                info["lang"] = App.instance!!.resources.getString(R.string.language)
                info["ver"] = "1.5.6"
                info["device_id"] = DeviceUtil.getAndroidId()
                info["pkg"] = "com.example.meet"
                info["utm-source"] = utmSource ?: ""
                info["af_adgroup_id"] = AnalyticsHelper.getAdgroupId() ?: ""
                info["af_adset"] = AnalyticsHelper.getAdset() ?: ""
                info["af_adset_id"] = AnalyticsHelper.getAdsetId() ?: ""
                info["af_status"] = AnalyticsHelper.getAfStatus() ?: ""
                info["af_agency"] = AnalyticsHelper.getAgency() ?: ""
                info["sys_lan"] = LanguageUtil.getLanguageCode()
                info["af_channel"] = AnalyticsHelper.getAfChannel() ?: ""
                info["campaign"] = AnalyticsHelper.getCampaign() ?: ""
                info["campaign_id"] = AnalyticsHelper.getCampaignId() ?: ""
                // is_anchor is sent as the string "true" or "false".
                info["is_anchor"] = isAnchor.toString()
                info["model"] = Build.MODEL
                // Density is sent in its toString form under the key destiny.
                info["destiny"] = DpUtils.getDensity().toString()
                obj = toJsonElement(info)
                resp.success = true
            }
            request.method.equals("getSubscribe", true) -> {
                resp.success = true
                return resp
            }
            request.method.equals("playVideo", true) -> {
                val args = request.args
                if (args != null) {
                    resp.success = true
                    // An absent videoPath becomes an empty string, and the posted task then starts
                    // nothing.
                    val path = Ref.ObjectRef<String>()
                    path.element = if (args.has("videoPath")) args["videoPath"].asString else ""
                    val videoPath = path.element
                    // The activity is read inside the main-thread task, so no player opens if the
                    // request has no activity by then.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        val activity = request.activity
                        if (activity != null && !TextUtils.isEmpty(videoPath)) {
                            activity.startActivity(Intent(activity, VideoPlayerActivity::class.java).putExtra("videoUrl", videoPath))
                        }
                    }
                }
                return resp
            }
            request.method.equals("joinChannel", true) -> {
                // joinChannel only checks that args exist; with args it reports success and does
                // nothing else.
                request.args ?: return resp
                resp.success = true
                return resp
            }
            request.method.equals("callUser", true) -> {
                val args = request.args
                if (args != null) {
                    resp.success = true
                    val userid = Ref.ObjectRef<String>()
                    userid.element = if (args.has("toUserId")) args["toUserId"].asString else ""
                    // Passes false where getUserInfo passes forceUpdate, and hands
                    // CallStartCallback the same Ref so it reads the same id.
                    FriendCache.Holder.instance.fetchUser(request.activity, userid.element, false, CallStartCallback(request, userid))
                }
                return resp
            }
            request.method.equals("openChatSession", true) -> {
                val args = request.args
                if (args != null) {
                    resp.success = true
                    val userId = if (args.has("userId")) args["userId"].asString else ""
                    val nick = if (args.has("nickname")) args["nickname"].asString else ""
                    val avatar = if (args.has("avatarUrl")) args["avatarUrl"].asString else ""
                    // Only id, nickname and avatar come from the page; the other UserInfo fields
                    // are zeros, empty strings and false.
                    ChatManager.openUserProfile(UserInfo(userId, 0, 0, 0, "", nick, "", avatar, "", false))
                }
                return resp
            }
            request.method.equals("getUserInfo", true) -> {
                val args = request.args
                if (args != null) {
                    resp.success = true
                    val userid = if (args.has("userId")) args["userId"].asString else ""
                    // forceUpdate defaults to true when absent.
                    val forceUpdate = if (args.has("forceUpdate")) args["forceUpdate"].asBoolean else true
                    // The whole args object is also parsed as UserInfoRequest for
                    // UserInfoCallback, so args {userId:"7", events:{onUserInfo:"cb"}} fetch user
                    // 7 and carry "cb".
                    val request1 = GsonHolder.noEscapeGson.fromJson(args, UserInfoRequest::class.java)
                    FriendCache.Holder.instance.fetchUser(request.activity, userid, forceUpdate, UserInfoCallback(request, request1))
                }
                return resp
            }
            request.method.equals("tokenInvalid", true) -> {
                resp.success = true
                return resp
            }
            request.method.equals("getVersionInfo", true) -> {
                resp.success = true
                // With no upgrade object in remote config, the page gets success and no version
                // reply.
                val upgrade = RemoteConfig.Holder.instance.getJsonObject("upgrade") ?: return resp
                val curVer = "1.5.6"
                // A missing or non-string ver throws here and falls back to the current version,
                // so curVer and newVer then match.
                val newVer = try {
                    upgrade.get("ver").asString
                } catch (e: Exception) {
                    e.printStackTrace()
                    "1.5.6"
                }
                val info1 = VersionInfo(curVer, newVer)
                // The reply is posted with code 2, the same code the logout and account callbacks
                // use on their response path.
                AndroidSchedulers.mainThread().scheduleDirect(ErrorRunnable(2, request, info1))
                return resp
            }
            request.method.equals("goToGp", true) -> {
                resp.success = true
                // Opens this app's page in the Play Store.
                request.activity?.let {
                    // The link uses the running activity's own package name; with no activity
                    // nothing opens.
                    DefaultWebview.openInPlayStore(it, "market://details?id=" + it.packageName, false)
                }
                return resp
            }
            request.method.equals("openAnchorDetail", true) -> {
                val args = request.args
                if (args != null) {
                    resp.success = true
                    val s = if (args.has("userId")) args["userId"].asString else ""
                    // An empty userId skips both the event log and navigation, yet the response
                    // stays successful.
                    if (!TextUtils.isEmpty(s)) {
                        // The client event is logged before the detail opens, so each opening is
                        // recorded.
                        LogServer.instance.logByType(EventType.ClientEvent, ClientEventLog("friend", s))
                        DetailRouter.DetailNavigator.openDetail(s)
                        return resp
                    }
                }
                return resp
            }
            request.method.equals("openVipLevel", true) -> {
                resp.success = true
                // No args are checked or read before routing.
                Router.getInstance().build("/user/viplevel").navigation()
                return resp
            }
            request.method.equals("tppPayCallBack", true) -> {
                if (request.args != null) {
                    resp.success = true
                    // Only the presence of args is checked; their content is not read.
                    AnimationState.Factory.instance.onPayCallback()
                }
                return resp
            }
            request.method.equals("newTppLogEvent", true) -> {
                val args = request.args
                if (args != null) {
                    resp.success = true
                    // event, code, orderId and ext each default to an empty string when absent,
                    // then go to TppLogger in that order.
                    TppLogger.onPaymentResult(if (args.has("event")) args["event"].asString else "",
                            if (args.has("code")) args["code"].asString else "",
                            if (args.has("orderId")) args["orderId"].asString else "",
                            if (args.has("ext")) args["ext"].asString else "")
                }
                return resp
            }
            request.method.equals("newTppClose", true) -> {
                if (request.args != null) {
                    resp.success = true

                    try {
                        // Iterates over a copy of the stack, so finishing activities cannot change
                        // the collection being walked, and every ReaderActivity is finished, not
                        // only the top one.
                        val activities = ArrayList(App.activityStack)
                        val iterator: Iterator<*> = activities.iterator()
                        while (iterator.hasNext()) {
                            val activity = iterator.next()
                            if (activity is ReaderActivity) {
                                activity.finish()
                            }
                        }

                    } catch (e: Exception) {
                        // A failure while closing is only printed, and the call still returns
                        // success.
                        e.printStackTrace()
                    }
                }

                return resp
            }
            else -> return resp
        }
        /**
         * Only the three data branches reach here; for getAccountInfo the data may be null.
         */
        resp.data = obj
        resp.success = true
        return resp
    }

    /**
     * Turns any value into a Gson tree with the shared default Gson, so it can sit in
     * JSResponse.data.
     */
    fun toJsonElement(any: Any): JsonElement = GsonHolder.defaultGson.toJsonTree(any)

    /**
     * Replies after logout by posting ErrorRunnable with code 2 and no data to the main thread;
     * the server response itself is not passed on.
     */
    class LogoutCallback(private val request: JSRequest) : BaseResponseHandler<BaseResponse<*>>() {

        override fun onResponse(response: BaseResponse<*>?) {
            AndroidSchedulers.mainThread().scheduleDirect(ErrorRunnable(2, request, null))
        }

        override fun onError(throwable: Throwable) {
            // logout errors are ignored
        }
    }

    /**
     * Forwards the fetched AccountInfo, which may be null, with code 2, or the throwable with code
     * 1, always posted to the main thread.
     */
    class AccountFetchCallback(private val request: JSRequest) : BaseResponseHandler<AccountInfo>() {

        override fun onResponse(data: AccountInfo?) {
            AndroidSchedulers.mainThread().scheduleDirect(ErrorRunnable(2, request, data))
        }

        override fun onError(throwable: Throwable) {
            AndroidSchedulers.mainThread().scheduleDirect(ErrorRunnable(1, request, throwable))
        }
    }

    /**
     * Shape that getUserInfo args are parsed into; only events.onUserInfo is handed on.
     */
    @Keep
    class UserInfoRequest(var events: UserInfoRequestEvent)

    @Keep
    class UserInfoRequestEvent(var onUserInfo: String)
}
