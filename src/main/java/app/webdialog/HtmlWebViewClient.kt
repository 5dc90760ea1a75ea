/*
 * Routes each link the page tries to open by its scheme. Returning false lets the WebView load
 * http and https pages itself. Returning true, after openExternalLink, stops the WebView from
 * loading the link.
 */
package app.webdialog

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelrito.meet.biz.reader.webview.DefaultWebview

/**
 * Keeps http(s) pages in the web view screen and hands other links (app stores, intents, mail)
 * to the system. [isMembersPage] marks the members page.
 */
class HtmlWebViewClient(val bridge: JsBridge, val isMembersPage: Boolean) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val scheme = request.url.scheme
        // A link with a null scheme fails both tests, so it also goes to openExternalLink.
        if (scheme == "http" || scheme == "https") {
            return false
        }
        DefaultWebview.openExternalLink(view.context, request.url.toString())
        return true
    }
}
