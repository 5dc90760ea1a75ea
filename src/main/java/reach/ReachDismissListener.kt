/*
 * Passes any dialog dismissal to onDismissed, which frees the slot and schedules the next item.
 */
package reach

import android.content.DialogInterface

class ReachDismissListener(
    @JvmField val controller: ReachDialogController
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        controller.onDismissed()
    }
}
