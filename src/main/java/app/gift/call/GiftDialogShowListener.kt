/*
 * When the gift dialog appears, this raises the chat pad's barrage area to the 200dp top margin;
 * GiftDialogDismissListener lowers it again.
 */
package app.gift.call

import android.content.DialogInterface
import app.common.LogBuffer

internal class GiftDialogShowListener(private val widget: GiftWidget): DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        LogBuffer.w("showGiftDialog", "setOnShowListener......")
        widget.chatPadWidget.updateChatPadTopMargin(true)
    }
}
