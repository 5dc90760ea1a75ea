/*
 * Deferred main-thread callback whose action depends on kind. Kind 0 finishes an evaluation
 * submission: it closes the loading dialog, shows progress and marks the presenter as submitted.
 * Any other kind logs a message and notifies an optional PopularCallback. Both arguments are cast
 * inside run, so they must match kind.
 */
package app.evaluation2

import app.common.LogBuffer.Logger2
import app.dialog.LoadingDialogController
import app.valneza.PopularCallback

class PostedCallbackRunnable(
    val kind: Int,
    val first: Any,
    val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val observer = first as EvaluationPresenter.SubmitObserver
                val loadingDialog = second as LoadingDialogController
                loadingDialog.dismiss()
                observer.presenter.view.showProgress()
                observer.presenter.submitted = true
                return
            }
            else -> {
                val toastMsg = first as String
                val callback = second as PopularCallback?
                Logger2.Default.log("PopularPresenter", toastMsg)
                callback?.onEmpty()
                return
            }
        }
    }
}
