package app.decorator3

import app.task.dialog.TaskCallback

/**
 * Kind 0 loads more auditors when the list has been scrolled to its end. Any other kind dismisses
 * finishes the given task callback (the dialog task after the offer dialog closes).
 */
class DelayedTask(private val dialog: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val auditorDialog = dialog as AnchorAuditorListPopupDialog
                // True when the last adapter item is visible, for example position 19 of 20 items.
                if (auditorDialog.layoutManager.findLastVisibleItemPosition() >= auditorDialog.adapter.itemCount - 1) {
                    auditorDialog.fetchAuditors()
                }
            }

            else -> {
                (dialog as TaskCallback).onFinish()
            }
        }

    }
}
