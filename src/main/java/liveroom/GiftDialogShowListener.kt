package liveroom

import android.content.DialogInterface
import app.common.LogBuffer

/**
 * A [DialogInterface.OnShowListener] bound to one [GameRoomFragment] for the gift-panel
 * dialog; adjusts the fragment's layout while the dialog is shown.
 */
class GiftDialogShowListener(val owner: GameRoomFragment) : DialogInterface.OnShowListener {

    /**
     * Paired with GiftDialogDismissListener, which reverts this margin adjustment when the dialog
     * is dismissed.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        LogBuffer.logW("showGiftDialog", "setOnShowListener......")
        owner.adjustTopMargin(true)
    }
}
