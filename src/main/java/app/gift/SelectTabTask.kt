/*
 * Runs the dialog's selectTab with its current tab list.
 */
package app.gift

class SelectTabTask(
    private val dialog: GiftPanelDialog,
    private val tabIndex: Int
) : Runnable {

    override fun run() {
        dialog.selectTab(tabIndex, dialog.tabs)
    }
}
