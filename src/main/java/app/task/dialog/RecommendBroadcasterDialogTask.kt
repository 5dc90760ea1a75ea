/*
 * Loads recommended-broadcaster data for a dialog step, unless the current strategy says to skip
 * dialogs. RecommendBroadcasterSource is wrapped in an observable that runs on the io scheduler
 * and delivers on the main thread. There, UserInfoHandler receives each item along with this task
 * and the callback, and MultiCallbackHandler receives errors.
 */
package app.task.dialog

import android.app.Activity
import app.chat2.MultiCallbackHandler
import app.chat2.UserInfoHandler
import app.common.LogBuffer
import app.recommend.RecommendBroadcasterSource
import observable.ObservableCreate
import com.pelrito.meet.biz.strategy.StrategyManager

class RecommendBroadcasterDialogTask(
    val activity: Activity
) : DialogTask("RecommendBroadcasterDialogTask") {

    override fun execute(callback: TaskCallback) {
        LogBuffer.getInstance().log("log2", "执行弹窗任务：RecommendBroadcasterDialogTask")

        // When dialogs are skipped, the callback finishes at once and nothing is loaded.
        if (StrategyManager.getInstance().getStrategy().skipDialogs) {
            callback.onFinish()
            return
        }

        // Load on the io scheduler, deliver on the main thread
        ObservableCreate(RecommendBroadcasterSource())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.internal.observers.LambdaObserver(
                    UserInfoHandler(this, callback),
                    MultiCallbackHandler(callback , 7),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            )
    }

}
