package liveroom

import android.webkit.WebViewClient

/** The game page's client: every page and link of the game loads inside the game view itself. */
class GameWebViewClient : WebViewClient()
