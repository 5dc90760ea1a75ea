/*
 * Fetches call card data for one step of the dialog chain and hands the result to
 * CallCardResponseHandler. When the strategy has dialogs disabled, it skips the request and moves
 * straight to the next task. The request runs on the background executor, and its result and error
 * reach the main thread through two dispatchers that share the one handler.
 */
package app.task.dialog

import android.content.Context
import app.callcard.CallCardResponseHandler
import app.live.CallbackDispatcherNine
import app.live.CallbackDispatcherSeven
import app.network2.ApiService
import app.retrofit.RetrofitProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import schedulers.IoScheduler

class CallCardDialogTask(var context: Context) :
    app.task.dialog.DialogTask("CallCardDialogTask") {

    override fun execute(callback: TaskCallback) {
        app.common.LogBuffer.Companion.getInstance()
            .logInfo("log2", "执行弹窗任务：CallCardDialogTask")
        if (com.pelrito.meet.biz.strategy.StrategyManager.getInstance()
                .getStrategy().dialogsDisabled
        ) {
            callback.next()
            return
        }
        val cardCallback = CallCardCallback(callback)
        val handler = CallCardResponseHandler(context, cardCallback)
        RetrofitProvider.createService(
            "https://api.service.example", "HOST", "https://api.service.example", ApiService::class.java
        )
            .uploadGiftMaximumMap()
            .subscribeOn(IoScheduler.BackgroundExecutor)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcherSeven(4, handler), CallbackDispatcherNine(4, handler))
    }
}
