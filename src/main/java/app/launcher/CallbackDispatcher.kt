/*
 * Serves several callback interfaces for different targets. accept picks its action by kind, while
 * the date and billing-consume callbacks ignore kind and cast target directly. Kind 0 posts the
 * home-or-login step to the main thread, 2 logs and opens a gift status dialog, and 3 logs a
 * recharge failure and closes. Any other kind only casts target and value.
 */
package app.launcher

import app.billing.BillingManager
import app.common.LogBuffer
import app.dialog.AnchorMoreDialog
import app.reader.WebReaderFragment
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.lorsavio.meet.R
import com.pelrito.meet.biz.liv.usercenter.profile.mvp.ProfileEditPresenter
import com.pelrito.meet.biz.live.OpenGiftDialogReq
import com.pelrito.meet.biz.live.logger.BaseEventData
import com.pelrito.meet.biz.live.logger.LiveGiftPopLog
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.reader.webview.DefaultWebview
import functions.ValueConsumer
import liveroom.GameRoomFragment
import picker.DateSelectListener
import reach.ReachDialogController
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date

class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : ValueConsumer, DateSelectListener, listener.PickerListener, ConsumeResponseListener, AnchorMoreDialog.AnchorMoreListener {

    override fun accept(value: Any?) {
        // Kind 1 is not listed, so it falls into the else branch.
        when (kind) {
            0 -> {
                target as LaunchController
                // value must be a Boolean or the cast throws. The posted task runs openHomeOrLogin
                // whatever the value is.
                value as Boolean
                AndroidSchedulers.mainThread().scheduleDirect(
                    ShowEffectLogTask(target, 0)
                )
            }
            2 -> {
                target as GameRoomFragment
                val event = value as OpenGiftDialogReq
                val logServer = LiveLogServer.instance
                logServer.logEvent(LiveLogEvent.LiveBoxPopClickMore, BaseEventData())
                // Both events are logged before the dialog opens, and the gift-pop one carries the
                // same "box_guide" source passed to it.
                logServer.logEvent(LiveLogEvent.LiveGiftPop, LiveGiftPopLog("box_guide"))
                target.showStatusDialog(
                    event.selectIndex,
                    "box_guide"
                )
            }
            3 -> {
                target as ReachDialogController
                val t = value as Throwable
                // The tag joins "reach_" with the scene; for example, scene "home" gives
                // "reach_home". The error is logged and printed, then onDismissed runs.
                LogBuffer.InstanceHolder.instance
                    .logInfo(
                        "reach_" + target.scene,
                        "recharge error: " + t
                    )
                t.printStackTrace()
                target.onDismissed()
            }
            else -> {
                // An unexpected target or value type throws ClassCastException here.
                target as WebReaderFragment

                value as DefaultWebview.PageErrorEvent

            }
        }
    }

    /**
     * Writes the date as year-month-day into cancelText. When the language string equals "ar", the
     * US locale is used so the digits follow US formatting; otherwise the default locale applies.
     */
    override fun onDateSelected(date: Date?) {
        val presenter = target as ProfileEditPresenter
        presenter.view.binding.cancelText.setText(
            (if ("ar" == app.common.AppContextHolder.context.getString(R.string.language))
                java.text.SimpleDateFormat(
                    "yyyy-MM-dd",
                    java.util.Locale.US
                )
            else
                java.text.SimpleDateFormat("yyyy-MM-dd")).format(date)
        )
    }

    override fun onConsumeResponse(result: BillingResult, token: String) {
        target as BillingManager
        // Only forwards the billing result and purchase token to BillingManager.
        target.onConsumeResponse(result, token)
    }
}
