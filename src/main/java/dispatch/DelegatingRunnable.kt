/*
 * target and argument are cast when the runnable runs. target must be an UploadCallback, and
 * argument a LoadingDialogController or null. The three steps run on whatever thread the runnable
 * is posted to.
 */
package dispatch

import app.common.ToastHelper
import app.dialog.LoadingDialogController
import app.profile.upload.PhotoListAdapter
import app.profile.upload.UploadCallback

/**
 * A profile photo request failed (posted from UploadCallback.onError): the loading dialog closes,
 * the user is told, and the list's add slot is reset so the user can try again.
 */
class DelegatingRunnable(private val kind: Int, private val target: Any, private val argument: Any?) : Runnable {
    override fun run() {
        val callback = target as UploadCallback
        (argument as LoadingDialogController?)?.dismiss()
        ToastHelper.show("Delete failed.")
        PhotoListAdapter.resetAddSlot(callback.presenter)
    }
}
