/*
 * Sends a complaint about the dialog's user with the chosen reason and leaves the reply to
 * ReportCallback; cancelling does nothing.
 */
package app.melritia

import app.dialog.ReportDialog
import app.network2.SocialApi

class ReportDialogCallback(val fragment: MelriTiaDialog) : ReportDialog.OnReportListener {

    override fun onCancel() {
    }

    override fun onReasonSelected(reason: String) {
        SocialApi.complainUser(reason, "Report",
            fragment.user!!.userId!!, ReportCallback())
    }
}
