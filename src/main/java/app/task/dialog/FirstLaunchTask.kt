/*
 * Requests the device minimum price endpoint for one step of the dialog chain. It passes the
 * result to a PresentationalCoinsCallback built around this task and the chain callback. The
 * request runs on the background executor, and success and error both reach the main thread, where
 * that callback decides whether to show the coin dialog. The activity field is what the callback
 * uses to inflate and host that dialog.
 */
package app.task.dialog

import android.app.Activity
import app.live.CallbackDispatcherTen
import app.live.ResponseErrorConsumer
import app.network2.ApiService
import app.retrofit.RetrofitProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import schedulers.IoScheduler

class FirstLaunchTask(var activity: Activity) : app.task.dialog.DialogTask(
    "LivChatFirstLaunchTask"
) {

    override fun execute(callback: TaskCallback) {
        app.common.LogBuffer.Companion.getInstance().logInfo(
            "log2", "执行弹窗任务：FirstLaunchTask"
        )
        val coinsCallback = PresentationalCoinsCallback(
            this, callback
        )
        RetrofitProvider.createService(
            "https://api.service.example", "HOST", "https://api.service.example", ApiService::class.java
        )
            .deviceMinPrice
            .subscribeOn(IoScheduler.BackgroundExecutor)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackDispatcherTen(5, coinsCallback), ResponseErrorConsumer(5, coinsCallback)
            )
    }
}
