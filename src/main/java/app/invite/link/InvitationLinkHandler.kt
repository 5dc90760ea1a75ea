/*
 * Handles a tap on a hyper-link chat message by reading an invitation id from the message's JSON
 * extra, asking the server whether that invitation is available, and opening
 * LinkRechargeDialogActivity with the sender and id when it is. A loading dialog covers the check,
 * and every path that does not open the activity ends in onInvalidInvitation, which only dismisses
 * that dialog on the main thread. The dialog and the ignoreResponse flag are instance state shared
 * between onLinkClick and its response handler. Each step is reported through logEvent, and
 * SingletonHolder keeps one shared instance.
 */
package app.invite.link

import android.content.Intent
import android.text.TextUtils
import app.account.util.ContentLengthResolver
import app.analytics.EventType
import app.common.JsonUtil
import app.dialog.LoadingDialogController
import app.network2.ApiService
import app.network2.BaseResponseHandler
import app.retrofit.RetrofitProvider
import com.pelrito.meet.App
import com.pelrito.meet.biz.im.message.HyperLinkMsg
import com.pelrito.meet.biz.recharge.link.mvp.LinkRechargeDialogActivity
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import io.rong.imkit.model.UIMessage
import org.json.JSONObject

class InvitationLinkHandler {
    /**
     * Replaced on each click only when a current activity exists; otherwise it keeps whatever it
     * held before, and later dismiss calls act on that.
     */
    private var loadingDialog: LoadingDialogController? = null

    // Set when the loading dialog is cancelled; the next result of the check is then dropped.
    var ignoreResponse = false

    companion object {

        /**
         * Sends a client event named recharge_link with the step in extData and the invitation id
         * in extData1, where a null name becomes an empty string; the other two extras are always
         * blank.
         */
        fun logEvent(event: String, name: String?) {
            val log = ClientEventLog()
            log.event = "recharge_link"
            log.extData = event
            log.extData1 = name ?: ""
            log.extData2 = ""
            log.extData3 = ""
            LogServer.instance.logByType(EventType.ClientEvent, log)
        }
    }

    fun onLinkClick(msg: HyperLinkMsg, message: UIMessage) {
        // Returns before any logging or dialog, so nothing at all happens for these accounts.
        if (ContentLengthResolver.isTypeTwoAccount()) {
            return
        }

        var id = ""
        logEvent("msg_click", "")
        if (App.ActivityStack.currentActivity != null) {
            // Cancelling the dialog sets ignoreResponse, so the check's next callback is dropped
            // instead of opening the recharge screen after the user backed out.
            loadingDialog = LoadingDialogController(App.ActivityStack.currentActivity) {
                ignoreResponse = true
            }
            loadingDialog?.dialog?.setCancelable(true)
            loadingDialog?.show()
        }
        val extra = msg.extra

        // A null or empty extra ends the flow at once, with no request and no availability log.
        if (TextUtils.isEmpty(extra)) {
            onInvalidInvitation()
            return
        }

        // Malformed JSON is swallowed; id stays empty and the following empty check ends the flow.
        try {
            val json = JSONObject(extra!!)
            if (json.has("invitationId")) {
                id = json.optString("invitationId")
            }
        } catch (e: Exception) {
        }


        if (TextUtils.isEmpty(id)) {
            onInvalidInvitation()
            return
        }

        logEvent("availability_check", id)
        // A fixed val captured by the handler and the scheduled Runnable.
        val invitationId = id

        val responseHandler = object : BaseResponseHandler<BaseResponse<Boolean>>() {
            override fun onError(e: Throwable) {
                super.onError(e)

                // The flag drops exactly one callback and is then cleared, so the next click
                // starts clean.
                if (ignoreResponse) {
                    ignoreResponse = false
                } else {
                    onInvalidInvitation()
                }
            }

            override fun onResponse(body: BaseResponse<Boolean>?) {
                super.onResponse(body)
                if (ignoreResponse) {
                    ignoreResponse = false
                } else {
                    // Only code 0 with data exactly true counts as valid. For example, code 0 with
                    // data false, or a null body, logs invalid and just dismisses the dialog.
                    if (body != null && body.code == 0 && body.data == true) {
                        logEvent("valid", invitationId)
                        val senderUserId = message.senderUserId
                        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                            loadingDialog?.dismiss()
                            // Checked when the Runnable runs; with no current activity the dialog
                            // is dismissed and nothing opens.
                            val current = App.ActivityStack.currentActivity ?: return@Runnable
                            current.startActivity(
                                Intent(current, LinkRechargeDialogActivity::class.java)
                                    .putExtra("recharge_link_sender", senderUserId)
                                    .putExtra("sourceId", invitationId)
                            )
                        })
                    } else {
                        logEvent("invalid", invitationId)
                        onInvalidInvitation()
                    }
                }
            }

        }

        // The request body is the JSON of this single-entry map.
        val params = mapOf("invitationId" to id)
        val apiService: ApiService = RetrofitProvider.createService(
            "https://api.service.example", "HOST", "https://api.service.example", ApiService::class.java
        )
        val requestBody = http.RequestBodies.create(JsonUtil.toJson(params))
        // The call runs on the io scheduler and both callbacks arrive on the main thread; the
        // subscription is not kept anywhere.
        apiService.postUserMaximumItem(requestBody).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(responseHandler::onResponse, responseHandler::onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
    }


    fun onInvalidInvitation() {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(Runnable {
            loadingDialog?.dismiss()
        })
    }

    /**
     * A Kotlin object, so its handler is created on first access and shared by every caller using
     * it.
     */
    object SingletonHolder {
        val instance = InvitationLinkHandler()
    }

}
