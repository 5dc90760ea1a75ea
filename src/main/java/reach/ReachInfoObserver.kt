/*
 * Turns each ReachInfo posted by the controller into something on screen. A recharge popup, marked
 * by both pageType and pageUrl, becomes an Rx chain built from either rechargePage or a pageId.
 * That chain is subscribed on the io scheduler, observed on the main thread and kept in
 * controller.disposables. Any other item replaces a showing dialog with a new one from the
 * factory. A recharge popup that cannot be routed is logged and treated as dismissed, so the queue
 * keeps moving.
 */
package reach

import androidx.lifecycle.Observer

import app.live.ResultConsumer

import com.pelrito.meet.biz.live.ReachInfo
import com.pelrito.meet.biz.live.RechargePageData

import app.common.LogBuffer

import app.launcher.CallbackDispatcher

import app.call.event.GiftRechargeRouter

import app.chat2.MultiCallbackHandler

import meltenix.PromotionDialog

import app.callrecord.ObservableHandler

class ReachInfoObserver(
    @JvmField val controller: ReachDialogController
) : Observer<ReachInfo?> {

    override fun onChanged(info: ReachInfo?) {
        // A null value is ignored and leaves currentInfo as it is.
        if (info == null) {
            return
        }
        val activity = controller.activity
        // recharge popups go through the recharge flow instead of the picture dialog
        if (info.pageType == "recharge_pop"
            && info.pageUrl?.contains("recharge_pop") == true
        ) {
            var router : io.reactivex.Observable<Any>? = null
            when {
                info.rechargePage != null -> {
                    val rechargePage = info.rechargePage!!
                    // A recharge page with a null type falls through to the "can't handle" path.
                    val type = rechargePage.type
                    val supplier = { rechargePage }
                    // Only type 1 builds a router; any other type leaves router null.
                    if (type == 1) {
                        router = observable.ObservableCreate<Any?>(ObservableHandler(PromotionDialog(activity, supplier), 4)) as io.reactivex.Observable<Any>
                    }
                }
                // This branch is checked only when rechargePage is null. The pageId value must be
                // a String, otherwise the cast throws.
                info.pageParams?.isNotEmpty() == true && info.pageParams?.containsKey("pageId") == true -> {
                    val pageId = info.pageParams!!["pageId"] as String
                    val mapper = GiftRechargeRouter(activity)
                    // Each page is mapped through GiftRechargeRouter, and a null result becomes an
                    // empty Observable.
                    router = io.reactivex.Observable.create(RechargePageSource(pageId))
                        .flatMap({ page -> (mapper.apply(page) ?: io.reactivex.Observable.empty<Any>()) as io.reactivex.Observable<Any> }, Int.MAX_VALUE)
                }
            }

            if (router != null) {
                controller.reportShow(info)

                val observer = io.reactivex.internal.observers.LambdaObserver<Any>(
                    ResultConsumer(1),
                    CallbackDispatcher(controller, 3),
                    MultiCallbackHandler(controller, 4),
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
                router
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer)
                // Keeping the subscription lets the controller's ON_DESTROY dispose it.
                controller.disposables.add(observer)
                return
            }
            LogBuffer.Default.log("reach_${controller.scene}", "recharge can't handle")
            // Nothing is shown, so the controller is told the item was dismissed and will retry in
            // two seconds.
            controller.onDismissed()
            return
        }

        // Dismissing the old dialog also fires its ReachDismissListener.
        controller.dialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        controller.dialog = controller.dialogFactory.create(info)
        // The listener is attached before show() so that every dismissal path reaches the
        // controller.
        controller.dialog?.setOnDismissListener(ReachDismissListener(controller))
        controller.dialog?.show()
        controller.reportShow(info)
    }
}
