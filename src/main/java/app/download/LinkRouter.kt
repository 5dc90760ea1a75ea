/*
 * Creates the underline span that marks link text and routes page openings to WebLauncher,
 * answering whether one was opened.
 */
package app.download

import android.text.TextUtils
import android.text.style.UnderlineSpan
import app.webdialog.WebLauncher
import com.pelrito.meet.App

/**
 * Opens a page named by a server's page type and url. "web" pages open in the web screen; other
 * types have no route here, so [openLink] reports them as not opened.
 */
object LinkRouter {
    /** Marks message text that opens a page; the tap itself is handled by the message item. */
    class LinkSpan : UnderlineSpan()

    @JvmStatic
    fun createLinkSpan(): LinkSpan = LinkSpan()

    /** Returns true when the page was opened. */
    @JvmStatic
    fun openLink(pageType: String?, pageUrl: String?, params: Map<String, String>?): Boolean {
        /**
         * Only the exact type "web" with a non-empty URL opens, so "Web", a null type or an empty
         * URL answer false.
         */
        if (pageType == "web" && !TextUtils.isEmpty(pageUrl)) {
            // The top activity is used when there is one, else the application.
            WebLauncher.open(App.ActivityStack.currentActivity ?: App.instance, "", pageUrl)
            return true
        }
        return false
    }
}
