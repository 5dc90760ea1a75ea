/*
 * Hosts a game page in a WebView inflated into this frame. The init block makes the page
 * background transparent, gives it focus and a vertical scroll bar, applies the shared
 * JoyWebViewSettings and a GameWebViewClient, then publishes the WebView in the global
 * BriroTec.mWebLayout slot. On detach the slot is cleared only if it still holds this view's
 * WebView, so a newer game view's registration is kept. The WebView is then destroyed and the
 * reference dropped.
 */
package com.pelrito.meet.biz.live.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.WebViewBinding2
import com.lorsavio.meet.R
import com.brirotec.android.webview.JoyWebViewSettings
import liveroom.GameWebViewClient

class GameEnginView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    val binding: WebViewBinding2 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.metulive_room_game_view, this, true)
    var mWebView: WebView? = binding.webView

    init {
        // Colour 0 is fully transparent, so whatever lies behind the view shows through the page.
        mWebView?.setBackgroundColor(0)
        mWebView?.requestFocus()
        mWebView?.isVerticalScrollBarEnabled = true
        JoyWebViewSettings.getInstance().setSettings(mWebView)
        mWebView?.webViewClient = GameWebViewClient()
        // The open game page is where native events (such as a recharge) are passed to its script.
        com.brirotec.android.BriroTec.mWebLayout = mWebView
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (com.brirotec.android.BriroTec.mWebLayout === mWebView) com.brirotec.android.BriroTec.mWebLayout = null
        mWebView?.destroy()
        // After this, every ?. call on mWebView does nothing, so a destroyed WebView is never
        // touched again.
        mWebView = null
    }

    interface GameEnginCallback {
    }

    var mGameEnginCallBack : GameEnginCallback? = null
}
