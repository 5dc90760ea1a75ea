/*
 * Loads a notice for one step of the dialog chain and leaves the show-or-skip decision to
 * NoticeResponseCallback. When the strategy disables dialogs, the chain advances at once and no
 * request is made.
 */
package app.task.dialog

import android.content.Context
import app.live.CallbackDispatcherEight
import app.live.CallbackDispatcherSix
import app.network2.ApiService
import app.retrofit.RetrofitProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import schedulers.IoScheduler

class NoticeDialogTask(var context: Context) : DialogTask("NoticeDialogTask") {

    override fun execute(callback: TaskCallback) {
        app.common.LogBuffer.getInstance().logInfo(
            "log2", "执行弹窗任务：NoticeDialogTask"
        )
        if (com.pelrito.meet.biz.strategy.StrategyManager.getInstance()
                .getStrategy().dialogsDisabled
        ) {
            callback.next()
            return
        }
        // The callback holds this task so it can reach context for both the dialog and the notice
        // preferences.
        val noticeCallback = NoticeResponseCallback(callback, this)
        RetrofitProvider.createService(
            "https://api.service.example", "HOST", "https://api.service.example", ApiService::class.java
        )
            .patchActivityMinArray()
            .subscribeOn(IoScheduler.BackgroundExecutor)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackDispatcherSix(3, noticeCallback),
                CallbackDispatcherEight(3, noticeCallback)
            )
    }
}
