/*
 * One step of the dialog chain. When the strategy's migrateEnabled flag is set, it fetches data
 * through listUserInfoTopPrice and hands the response to MigrateResponseHandler. Otherwise it
 * advances the chain at once.
 */
package app.task.dialog

import android.content.Context
import app.listener.MigrateResponseHandler
import app.live.ResponseCallbackForwarder
import app.live.ResponseSwitchConsumer
import app.network2.ApiService
import app.retrofit.RetrofitProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import schedulers.IoScheduler

class MigrateDialogTask(var context: Context) : DialogTask("MigrateDialogTask") {

    override fun execute(callback: TaskCallback) {
        app.common.LogBuffer.getInstance().logInfo(
            "log2", "执行弹窗任务：MigrateDialogTask"
        )
        val taskContext = context
        // The chain callback is wrapped in MigrateCallback on both paths, so the disabled path
        // calls next on the same wrapper that the handler receives, not on callback directly.
        val migrateCallback = MigrateCallback(callback)
        if (com.pelrito.meet.biz.strategy.StrategyManager.getInstance()
                .getStrategy().migrateEnabled
        ) {
            // The response and error consumers share this one handler; the request runs on the
            // background executor and both outcomes are observed on the main thread.
            val handler = MigrateResponseHandler(taskContext, migrateCallback)

            RetrofitProvider.createService(
                "https://api.service.example", "HOST", "https://api.service.example", ApiService::class.java
            )
                .listUserInfoTopPrice()
                .subscribeOn(IoScheduler.BackgroundExecutor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseSwitchConsumer(4, handler),
                    ResponseCallbackForwarder(4, handler))
        } else {
            migrateCallback.next()
        }


    }
}
