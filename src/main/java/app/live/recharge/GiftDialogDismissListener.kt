/*
 * Logs a recharge-gift close event, tagged in or out of a live room, when the gift dialog is
 * dismissed without its confirm button having been pressed.
 */
package app.live.recharge

import android.content.DialogInterface
import app.call.state.WelroRoController
import com.pelrito.meet.biz.live.logger.LiveLogEvent
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.live.logger.ScenesEventLog

class GiftDialogDismissListener(
    private val dialog: GiftDecoratorDialog
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        if (!dialog.confirmed) {
            val e = if (WelroRoController.inLiveRoom) "in_room" else "out_room"
            val event = LiveLogEvent.RechargeGiftClose
            val log = ScenesEventLog(e)
            LiveLogServer.instance.report(event, log)
        }
    }
}
