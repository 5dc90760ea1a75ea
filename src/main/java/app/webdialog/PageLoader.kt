/*
 * An Rx Consumer that ignores the value it receives: any emission reloads the WebView, unless the
 * bridge's activity is already finishing.
 */
package app.webdialog

import android.webkit.WebView
import io.reactivex.functions.Consumer

/**
 * Reloads [webView]'s page when the account has been synced, so it shows the current account.
 */
class PageLoader(val bridge: JsBridge, val webView: WebView) : Consumer<Any> {
    override fun accept(account: Any) {
        if (!bridge.activity.isFinishing) {
            webView.reload()
        }
    }
}
