/*
 * Cleans up a TicketPayDialog on dismissal: it disposes and clears the countdown timer, and in pay
 * mode reports onSelect(false) unless paid was set.
 */
package app.ui.ticket

import android.content.DialogInterface

class TicketPayDismissListener(private val dialog: TicketPayDialog) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        val ticketDialog = this.dialog
        ticketDialog.timer?.dispose()
        ticketDialog.timer = null
        if (ticketDialog.withPay && !ticketDialog.paid){
            ticketDialog.onSelect(false)
        }
    }
}
