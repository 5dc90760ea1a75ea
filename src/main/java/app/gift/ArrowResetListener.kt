/*
 * Restores the gift panel's arrow image to its normal drawable whenever the popup closes.
 */
package app.gift

import android.widget.PopupWindow
import com.lorsavio.meet.R

class ArrowResetListener(
    private val dialog: GiftPanelDialog
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        dialog.binding.secondImage.setImageResource(R.drawable.lorsavio_live_gift_arrow_normal)
    }
}
