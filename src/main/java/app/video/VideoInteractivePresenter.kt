/*
 * Drives a CallCardView for one user and serves as its VideoView. The constructor copies the
 * user's id and price, styles the call button from callStatus, registers with CallCardManager and
 * uploads any anchor media. The action methods start a paid video call, open the user's detail
 * page, finish the activity, or open a report dialog that sends a complaint. The view, activity
 * and user fields set in init are read with !! by these methods.
 */
package app.video

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.account.PresenceIndicator
import app.analytics.EventType
import app.call.event.VideoCallManager
import app.callcard.CallCardManager
import com.lorsavio.meet.R
import com.pelrito.meet.biz.entity.Media
import com.pelrito.meet.biz.liv.model.Call
import com.pelrito.meet.biz.liv.model.DisplayUserInfo
import com.pelrito.meet.biz.liv.video.interactive.VideoInteractiveActivity
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import app.common.ToastHelper
import app.dialog.ReportDialog
import app.imageload.DrawableHelper
import app.network2.BaseResponseHandler
import app.network2.SocialApi
import app.click2.DetailRouter
import strings.StringResources

class VideoInteractivePresenter(
    activity: VideoInteractiveActivity,
    view: CallCardView,
    displayUserInfo: DisplayUserInfo,
    anchorSpec: ArrayList<String>?,
    callStatus: String?
) : VideoView {
    var view: CallCardView? = null
    var activity: VideoInteractiveActivity? = null
    var unitPrice: Int? = null
    var userId: String? = null
    var displayUserInfo: DisplayUserInfo? = null
    var callStatus: String? = null

    var connectionListener: CallCardListener? = null
    /**
     * Assigned as soon as init runs, so it is always initialised before any method can read it.
     */
    lateinit var selectedTags: ArrayList<String>

    init {
        Handler(Looper.getMainLooper())
        selectedTags = ArrayList()
        this.view = view
        this.activity = activity
        userId = displayUserInfo.getUserId()
        unitPrice = displayUserInfo.getUnitPrice()
        this.displayUserInfo = displayUserInfo
        this.callStatus = callStatus
        // Runs only for a non-empty callStatus. PresenceIndicator decides showDot: true enables
        // the call button with the main selector, and false disables it with a flat color_U6czjT
        // background. An empty status leaves the button as inflated.
        this.view?.run {
            if (!TextUtils.isEmpty(callStatus)) {
                val indicator = PresenceIndicator()
                indicator.setStatus(callStatus)
                videoCallView?.isEnabled = indicator.showDot
                if (indicator.showDot) {
                    videoCallView?.setBackgroundResource(R.drawable._selector_bg_main_btn_r30)
                } else {
                    videoCallView?.background =
                        DrawableHelper.createRoundedDrawable(context, context.getColor(R.color.color_U6czjT),30)
                }
            }
        }
        // Throws if displayUserInfo returned a null unit price.
        this.view?.setCallPrice(unitPrice!!)

        connectionListener = CallCardListener(this)
        CallCardManager.addListener(connectionListener!!)

        // Each anchorSpec string becomes a "video" Media whose two URL-like fields both hold that
        // string, owned by userId parsed as a Long (a non-numeric id throws
        // NumberFormatException). A null list skips the upload; an empty list is still sent.
        if (anchorSpec != null) {
            val list = ArrayList<Media>(anchorSpec.size)
            for (child in anchorSpec) {
                list.add(Media(0, false, "", child, "video", child, "", 0, "", java.lang.Long.parseLong(userId!!)))
            }
            SocialApi.uploadMedias(list, MediaListCallback(this))
        }
    }

    /**
     * A status of exactly "Offline" only shows a toast. Otherwise the click is logged as
     * "detail_video"/"call", and a Call with type 1, source 7, the price and display info is
     * handed to VideoCallManager. The activity is finished only when callUser returns 4.
     */
    override fun performPrimaryAction() {
        if ("Offline" == callStatus) {
            ToastHelper.show(StringResources.getString("not_online_call_tips"))
            return
        }

        val event = ClientEventLog()
        event.event = "detail_video"
        event.extData = "call"
        event.extData1 = userId!!
        LogServer.instance.logByType(EventType.ClientEvent, event)

        val call = Call()
        call.setActivity(activity)
        call.setToUserId(userId)
        call.setUnitPrice(unitPrice)
        call.setCallType(1)
        call.setCallSource(7)
        call.setDisplayUserInfo(displayUserInfo)

        val callState = VideoCallManager.SingletonHolder.instance.callUser(call)
        if (callState == 4) activity!!.finish()
    }

    /**
     * Opens the user's detail page and leaves this screen open.
     */
    override fun showVideoList() {
        DetailRouter.DetailNavigator.openDetail(userId!!)
    }

    override fun playVideo() {
        activity!!.finish()
    }

    /**
     * Opens a report dialog; choosing a reason sends a complaint about userId with the localized
     * "anchor_report" text. A non-zero code with a message toasts that message, while code 0 with
     * data true toasts "report_success". Any other response, a null response or a network error
     * shows nothing. With code 0, null data makes data!! throw.
     */
    override fun performSecondaryAction() {
        ReportDialog(activity!!, object : ReportDialog.OnReportListener {
            override fun onReasonSelected(tag: String) {
                val report = StringResources.getString("anchor_report")
                SocialApi.complainUser(tag, report, userId!!, object : BaseResponseHandler<BaseResponse<*>>() {
                    override fun onError(t: Throwable) {}

                    override fun onResponse(response: BaseResponse<*>?) {
                        if (response != null) {
                            var prompt = ""
                            if (response.code != 0 && response.msg != null) {
                                prompt = response.msg!!
                            } else if (response.code == 0 && response.data!! as Boolean) {
                                prompt = StringResources.getString("report_success")
                            } else {
                                return
                            }
                            ToastHelper.show(prompt)
                        }
                    }
                })
            }

            override fun onCancel() {}
        }).show()
    }
}
