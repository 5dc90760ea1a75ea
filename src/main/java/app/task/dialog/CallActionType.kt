/*
 * Only status 1 leaves the dialog to the owner; any other status closes it here and calls next().
 */
package app.task.dialog

import android.os.Handler
import app.dialog.ActionDialog
import app.dialog.LoadingDialogController

/**
 * Runs shortly after the coin dialog's button was tapped while the account lookup was still
 * pending: the loading dialog closes, then the coins are shown when the lookup succeeded, else the
 * coin dialog just closes; either way the dialog tasks move on.
 */
class CallActionType(
    private val task: FirstLaunchTask,
    private val handler: Handler,
    private val loadingDialog: LoadingDialogController,
    private val callback: TaskCallback,
    private val owner: PresentationalCoinsCallback,
    private val dialog: ActionDialog
) : Runnable {
    override fun run() {
        // Drops any other pending post of this same runnable, so it won't run a second time.
        handler.removeCallbacks(this)
        loadingDialog.dismiss()
        if (owner.status == 1) {
            owner.updateCoinsAndDismiss(dialog)
        } else {
            // The dismiss is skipped for a hidden dialog or a finishing activity, but next() runs
            // either way.
            if (dialog.isShowing && !task.activity.isFinishing) dialog.dismiss()
            callback.next()
        }
    }
}
