/*
 * A static mutable reference that other code sets and clears. Through @JvmField, Java reads it as
 * a plain static field.
 */
package com.brirotec.android

import android.webkit.WebView

/** The game room's web page, while one is open (null otherwise); native events reach its script through it. */
object BriroTec {
    @JvmField
    var mWebLayout: WebView? = null
}
