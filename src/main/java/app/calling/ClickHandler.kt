/*
 * Routes a click to one of five screen actions picked by kind, casting the target to the type that
 * kind expects. The actions are: hanging up the outgoing call, forwarding a live room action
 * click, opening the second auditor of an auditorium widget, navigating home from registration,
 * or, for any other kind, opening recharge from a channel dialog, dismissing it and logging that
 * the user gave up.
 */
package app.calling

import android.view.View
import app.analytics.EventType
import dialog.ChannelDialog
import app.live.room.LiveRoomViewModel
import app.meltaren.RechargePopup
import app.meltaren.ShowArgs
import com.google.android.exoplayer2.extractor.b_2
import com.pelrito.meet.biz.live.widget.AuditoriumWidget
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.PartyPayment
import registration.RegistrationView

// Click listener shared by several screens; kind selects which action runs on the target.
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as CallingView).presenter.onNext()
            1 -> (target as LiveRoomViewModel).listener?.onActionClick()
            2 -> (target as AuditoriumWidget).let { w ->
                val list = w.auditorList
                // Index 1 is used, so the click needs at least two auditors; a null or shorter
                // list ignores it.
                if (list != null && list.size >= 2) {
                    w.listener?.let { listener ->
                        val userId = list[1].userId
                        listener.onAuditorClick(list[1], userId)
                    }
                }
            }
            3 -> (target as RegistrationView).presenter?.navigateToHome()
            else -> (target as ChannelDialog).let { dialog ->
                val showArgs = dialog.listener
                if (showArgs != null) {
                    RechargePopup.startRechargeActivity(
                        showArgs.context, showArgs.source,
                        showArgs.sourceExt, showArgs.hideNotEnoughLabel
                    )
                }
                // Dismissing and logging run even when the dialog has no listener and no recharge
                // screen opened.
                dialog.dismiss()
                LogServer.instance.logByType(EventType.TppTraceEvent, PartyPayment("click",
                    b_2.c(StringBuilder(), dialog.position, " time tpp dialog"), "give up"))
            }
        }
    }
}
