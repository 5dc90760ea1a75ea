/*
 * Holds the settings for one web reader page: what to load (url, or inline content), toolbar and
 * status bar options, sharing and comment switches, and a floating bubble. The fragment parameter
 * is not stored.
 */
package com.pelrito.meet.biz.reader.webview

import androidx.annotation.Keep
import java.io.Serializable
import prefs2.RedDotStore
import app.reader.WebReaderFragment

class WebReaderSource(fragment: WebReaderFragment) {

    var title: String? = null
    var url: String? = null

    /** HTML shown when there is no [url]. */
    var content: String? = null

    /** "0" default, "1" and "2" the coloured toolbars. */
    var theme: String = "0"
    var immersive: Boolean = false
    var hideToolbar: Boolean = false
    var banJump: Boolean = false
    var showProgressBar: Boolean = false
    var leftStatusBarArea: Boolean = false

    /** Tag under which the page's load time is logged, none when null. */
    var timingTag: String? = null

    var cached: Boolean = false
    var shareEnabled: Boolean = false
    var commentEnabled: Boolean = false

    var bubbleText: String? = null
    var floatBubble: FloatBubble? = null
    var bubbleLink: String? = null

    var canShare: Boolean = false
    var canComment: Boolean = false

    var type: String = "default"

    /**
     * Both flags start false when RedDotStore contains this one key, and true otherwise.
     */
    init {
        canShare = !RedDotStore.contains("2bc20852ce744a2354f0b54b2c8bd48d")
        canComment =
            !RedDotStore.contains("2bc20852ce744a2354f0b54b2c8bd48d")
    }

    @Keep
    class FloatBubble : Serializable {
        var title: String? = null
        var imageUrl: String? = null
        var url: String? = null
    }
}
