/*
 * Handles clicks on the first-launch coin dialog's button by checking the owner's status, which
 * stays -1 until the account lookup reports back.
 */
package app.task.dialog

import android.os.Handler
import android.view.View

class FirstLaunchButtonListener(
    private val owner: PresentationalCoinsCallback, private val dialog: app.dialog.ActionDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // While the lookup is still pending, a loading dialog is shown and CallActionType is
        // posted 100 ms later. A finishing or destroyed activity skips this and ends the step.
        if (owner.status == -1) {
            if (owner.task.activity != null && !owner.task.activity.isFinishing && !owner.task.activity.isDestroyed) {
                val loadingDialog = app.dialog.LoadingDialogController(owner.task.activity)
                loadingDialog.show()
                val handler = Handler()
                handler.postDelayed(
                    CallActionType(
                        owner.task,
                        handler,
                        loadingDialog,
                        owner.callback,
                        owner, dialog
                    ), 100
                )
            } else {
                owner.callback.next()
            }
        } else {
            // A status of 1 or 2 means the lookup is done, so the coins are pushed and the dialog
            // is closed.
            owner.updateCoinsAndDismiss(dialog)
        }
    }

}
