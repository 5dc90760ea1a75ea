/*
 * Unlocks a paid photo or video for coins. unlockMedia logs the attempt and checks the cached coin
 * balance. If the balance is too low it shows a recharge popup; otherwise it posts a purchase
 * request, and the response drives failure and success logging, a coin refresh and the caller's
 * listener. The request carries a JSON body, runs on the io scheduler and reports back on the main
 * thread. Holder keeps one shared instance, while the unlock itself is a companion function that
 * needs no instance.
 */
package app.media.unlock

import app.account.AccountManager
import android.text.TextUtils
import app.network2.ApiService
import app.network2.BaseResponseHandler
import com.pelrito.meet.App
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.PurchaseMediaArgs
import io.reactivex.internal.functions.Functions
import http.RequestBodies
import app.json.GsonHolder
import app.live.ErrorConsumer
import app.live.ResponseConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dispatch.ServiceFactory
import io.reactivex.internal.observers.LambdaObserver
import app.meltaren.RechargePopup
import io.reactivex.schedulers.Schedulers
import strings.StringResources
import app.common.ToastHelper
import app.actions.CoinManager

class MediaUnlockHelper {

    @JvmField
    var pendingList: ArrayList<Any?> = ArrayList()

    // Listener interface
    interface OnUnlockListener {
        // Called only after the server returns data true for the purchase.
        fun onUnlockComplete()
    }

    // Holds the shared instance
    object Holder {
        @JvmField
        var instance = MediaUnlockHelper()
    }

    companion object {
        @JvmStatic
        fun unlockMedia(
            userId: String,
            mediaId: String,
            coinsNeeded: Int,
            mediaType: String?,
            listener: OnUnlockListener?
        ) {
            // Only "photo" and "video" are logged; any other type, null included, skips the event
            // but still goes on to the purchase.
            if ("photo" == mediaType) {
                MediaUpload.logFeeMediaEvent(
                    "fee_pic_unlock", coinsNeeded.toString(), mediaId, ""
                )
            } else if ("video" == mediaType) {
                MediaUpload.logFeeMediaEvent(
                    "fee_video_unlock", coinsNeeded.toString(), mediaId, ""
                )
            }

            val accountInfo = AccountManager.accountInfo
            // With no account or user info the balance counts as 0, so any positive price opens
            // the recharge popup.
            val currentCoins: Int = if (accountInfo != null && accountInfo.userInfo != null) {
                AccountManager.accountInfo!!.userInfo!!.availableCoins
            } else {
                0
            }

            // Example: 30 coins against a price of 50 shows the popup and returns without a
            // request; a price of 0 always passes.
            if (currentCoins < coinsNeeded) {
                // A current activity is required; the !! throws if none is on the stack.
                RechargePopup.showPopup(
                    App.ActivityStack.currentActivity!!,
                    "detail_media",
                    "",
                    false
                )
                return
            }

            val handler = object : BaseResponseHandler<Any?>() {
                override fun onResponse(baseResponse: Any?) {
                    // A null response is ignored and the listener is not called.
                    val response = baseResponse as BaseResponse<*>?
                    if (response != null) {
                        // Failure handling needs both a non-zero code and a message; a non-zero
                        // code with no message shows no toast and logs no failure.
                        if (response.code != 0 && response.msg != null) {
                            ToastHelper.show(response.msg)
                            if ("photo" == mediaType) {
                                val failMsg = response.msg
                                MediaUpload.logFeeMediaEvent(
                                    "fee_pic_unlock_failed",
                                    coinsNeeded.toString(),
                                    mediaId,
                                    if (TextUtils.isEmpty(failMsg)) "" else failMsg
                                )
                            } else if ("video" == mediaType) {
                                val failMsg = response.msg
                                MediaUpload.logFeeMediaEvent(
                                    "fee_video_unlock_failed",
                                    coinsNeeded.toString(),
                                    mediaId,
                                    if (TextUtils.isEmpty(failMsg)) "" else failMsg
                                )
                            }
                        }

                        // This check runs separately from the code check, so data must be a
                        // non-null Boolean; true triggers success handling even after a failure
                        // toast.
                        if (response.data as Boolean) {
                            if ("photo" == mediaType) {
                                MediaUpload.logFeeMediaEvent(
                                    "fee_pic_unlock_success",
                                    coinsNeeded.toString(),
                                    mediaId,
                                    ""
                                )
                            } else if ("video" == mediaType) {
                                MediaUpload.logFeeMediaEvent(
                                    "fee_video_unlock_success",
                                    coinsNeeded.toString(),
                                    mediaId,
                                    ""
                                )
                            }

                            // Coins are fetched again after a successful purchase so the cached
                            // balance follows the spend.
                            CoinManager.Holder.instance.fetchCoins()
                            ToastHelper.show(StringResources.getString("unlock_media"))
                            // The listener is optional; a null one is skipped.
                            listener?.onUnlockComplete()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors only go to the base handler; no failure event is logged and the
                    // listener is not called.
                    super.onError(e)
                }
            }

            val args = PurchaseMediaArgs(userId, mediaId)
            // The user and media ids are serialized with Gson into the JSON request body.
            val body = GsonHolder.gson.toJson(args)
            val service = ServiceFactory.create(
                "https://app.example", "HOST", "https://app.example", ApiService::class.java
            )
            // Subscribing on io and observing on main keeps the network call off the main thread
            // and runs the handler on it.
            val stream = service.purchaseMedia(RequestBodies.create(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            stream.subscribe(
                LambdaObserver(
                    ResponseConsumer(5, handler),
                    ErrorConsumer(4, handler),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
            )
        }
    }
}
