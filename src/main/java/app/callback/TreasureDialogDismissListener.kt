/*
 * Closes the treasure reward dialog from its close icon, first sending true to the chest view's
 * treasureCloseConsumer and then dismissing.
 */
package app.callback

import android.app.Dialog
import android.view.View
import app.dialog.ActionDialog
import com.pelrito.meet.biz.live.widget.TreasureChestView

class TreasureDialogDismissListener(
    val chestView: TreasureChestView,
    dialog: ActionDialog
) : View.OnClickListener {
    val dialog: Dialog = dialog

    override fun onClick(v: View?) {
        chestView.treasureCloseConsumer.accept(true)
        dialog.dismiss()
    }
}
