/*
 * One shared instance, reached through getInstance, applies a fixed set of WebSettings to whatever
 * web view is passed in. A null view is ignored.
 */
package com.brirotec.android.webview

import android.webkit.WebSettings
import android.webkit.WebView

/** The settings a game page needs in its WebView: script, storage, and media that plays by itself. */
class JoyWebViewSettings private constructor() {

    fun setSettings(webView: WebView?) {
        val settings = webView?.settings ?: return
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        // Lets game audio and video start without a tap.
        settings.mediaPlaybackRequiresUserGesture = false
        // Blocks content loaded over http inside a page loaded over https.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // A wide viewport together with overview mode scales the page to fit the view's width.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
    }

    companion object {
        private val instance = JoyWebViewSettings()

        @JvmStatic
        fun getInstance(): JoyWebViewSettings = instance
    }
}
