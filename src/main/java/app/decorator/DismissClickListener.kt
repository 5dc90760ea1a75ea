/*
 * Dismisses the preview dialog, then opens the stored page type and URL through LinkRouter,
 * passing null as the third argument.
 */
package app.decorator

import android.view.View
import app.download.LinkRouter

class DismissClickListener(private val dialog:DecoratorPreviewDialog, private val pageType:String, private val pageUrl:String) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        LinkRouter.openLink(pageType, pageUrl, null)
    }
}
