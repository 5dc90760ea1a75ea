/*
 * Charges for opening the other side's camera: it reads the local coin balance and compares it
 * with cameraConfig.openCoins. When the balance is short it opens the recharge popup, tagged with
 * the opposite user id. Otherwise it posts an open-camera request with an empty JSON body on the
 * io scheduler and delivers the result or error on the main thread to a PayResponseCallback built
 * on the presenter. The dialog is dismissed on both paths.
 */
package app.videochat

import android.view.View
import app.account.AccountManager
import app.dialog.ActionDialog
import app.live.ErrorConsumer
import app.live.ResponseConsumer
import app.network2.ApiService
import app.retrofit.RetrofitProvider
import app.meltaren.RechargePopup
import com.pelrito.meet.biz.liv.chatting.CameraConfig

class OpenCameraClickListener(
    val chatController: VideoChatPresenter,
    val cameraConfig: CameraConfig,
    val dialog: ActionDialog
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Starts at zero, so a missing account or user info counts as an empty balance and leads
        // to the recharge popup.
        var coin = 0
        val accountInfo = AccountManager.accountInfo
        if (accountInfo != null && accountInfo.userInfo != null) {
            coin = accountInfo.userInfo!!.availableCoins        //本地钻石数量
        }
        // Only a strictly smaller balance blocks the request: with 10 coins and openCoins of 10
        // the request is sent.
        if (coin < cameraConfig.openCoins) {
            RechargePopup.launcher.show(
                chatController.activity,
                "rear_camera",
                "OppositeUserId:" + chatController.mOppositeUserId,
                false
            )
        } else {
            val requestCallback = PayResponseCallback(chatController)
            val apiService = RetrofitProvider.createService(
                "https://api.service.example",
                "HOST",
                "https://api.service.example",
                ApiService::class.java
            ) as ApiService
            val request = apiService.openCamera(http.RequestBodies.create("{}"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            request.subscribe(io.reactivex.internal.observers.LambdaObserver(
                    ResponseConsumer(5, requestCallback),
                    ErrorConsumer(5, requestCallback),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            )
        }
        // Runs on both branches and right after subscribing, so the dialog closes before any
        // response arrives.
        dialog.dismiss()
    }
}
