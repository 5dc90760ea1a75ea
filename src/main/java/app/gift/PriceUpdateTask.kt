/*
 * Writes the formatted diamond balance into the dialog's subtitle text when run.
 */
package app.gift

import app.common.DisplayUtils

class PriceUpdateTask (
    private val dialog: GiftPanelDialog,
    private val price: Long
) : Runnable {

    override fun run() {
        dialog.binding.subtitleText.text = DisplayUtils.formatDiamonds(this.price)
    }
}
