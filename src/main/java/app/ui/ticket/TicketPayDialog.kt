/*
 * Shows a ticket price and, in pay mode, runs a 31-tick countdown. Confirm and cancel clicks go to
 * listeners that receive this dialog, and each countdown tick goes to ObservableHandler. On
 * dismissal, TicketPayDismissListener disposes the timer and reports onSelect(false) if a pay-mode
 * dialog closes without paid being set.
 */
package app.ui.ticket

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lorsavio.meet.R
import com.pelrito.meet.widget.DrawableUtils
import app.callrecord.ObservableHandler
import app.common.DisplayUtils
import app.home.handlers.ActionClickListener
import app.home.handlers.ButtonClickListener
import strings.StringResources
import io.reactivex.disposables.Disposable
import functions.RxFunctions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import schedulers.IoScheduler
import java.util.concurrent.TimeUnit

class TicketPayDialog(context: Context,
                      val price: String?,
                      val withPay: Boolean,
                      val onSelect:(Boolean)->Unit) :
    Dialog(context, R.style.RBDS) {

    /**
     * Read by the dismiss listener: if it is still false when a pay-mode dialog closes,
     * onSelect(false) is called.
     */
    var paid: Boolean = false
    /**
     * Held so the dismiss listener can dispose the countdown; it stays null outside pay mode and
     * is reset to null after dismissal.
     */
    var timer: Disposable?= null

    var cancelButton: TextView?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_ticket_pay)
        // The same 10 dp radius fills all eight values, an x and a y radius for each of the four
        // corners.
        val px = DisplayUtils.dp(10)
        findViewById<View>(R.id.group_dialog_root)!!.background =
            DrawableUtils.createRoundRectDrawable(
                Color.WHITE, floatArrayOf(
                    px, px, px, px,
                    px, px, px, px
                )
            )
        // The withPay flag picks the template, price is formatted into it for the content text,
        // and the confirm text shows the raw price.
        val template = if (withPay) StringResources.getString("ticket_room_price_pay") else
            StringResources.getString("ticket_room_price")
        findViewById<TextView>(io.rong.imkit.R.id.tv_content)!!.text = String.format(template, price)
        findViewById<TextView>(io.rong.sight.R.id.tv_confirm)!!.text = price
        val btnConfirm = findViewById<View>(R.id.btn_confirm)!!
        btnConfirm.setOnClickListener(ActionClickListener(this, 4))
        findViewById<TextView>(io.rong.imkit.R.id.btn_cancel)!!.apply {
            text = StringResources.getString("cancel")
            setOnClickListener(ButtonClickListener(this@TicketPayDialog, 4))
            // The field refers to the cancel view only after onCreate has run and is null before
            // then.
            cancelButton = this
        }
        setCanceledOnTouchOutside(false)
        // The first tick comes at once because the initial delay is 0, so the 31 ticks carry
        // values 0 to 30 and the last one arrives at about 30 seconds.
        if (withPay){
            // one tick per second for 31 seconds
            timer = Observable.interval(0, 1, TimeUnit.SECONDS, IoScheduler.io)
                .take(31)
                .subscribeOn(IoScheduler.worker)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ObservableHandler(this, 3), RxFunctions.EMPTY_CONSUMER)
        }
        // Registered here so that the timer is disposed whenever the dialog is dismissed, however
        // that happens.
        setOnDismissListener(TicketPayDismissListener(this))
    }

    companion object{
        const val DEFAULT_FLAG = 0
    }
}
