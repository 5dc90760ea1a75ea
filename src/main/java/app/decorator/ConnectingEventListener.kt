/*
 * A click handler that routes a page type and URL through LinkRouter and closes the dialog only on
 * success.
 */
package app.decorator

import android.app.Dialog
import android.view.View
import app.download.LinkRouter

/**
 * The "get" button of a decoration preview: opens the page where the decoration can be had
 * (its source's page type and URL) and closes the preview when the page could be opened.
 */
class ConnectingEventListener(
    private val dialog: Dialog,
    private val pageType: String?,
    private val pageUrl: String?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When openLink returns false the preview stays open, so the user can still close it or
        // try again.
        if (LinkRouter.openLink(pageType, pageUrl, null)) {
            dialog.dismiss()
        }
    }
}
