/*
 * Routes JavaScript bridge calls from pages in a DefaultWebview to that webview's native
 * behaviour: author bar, toolbar menu, title, back, close, reload and screen metrics. handle
 * lowercases the method name, picks a branch, reads that branch's values from the request's JSON
 * args, and passes the action to the webview or to listeners set on it. Every branch fills the one
 * JSResponse built from the request, and that same object is returned on every path. The nested
 * classes are the Gson shapes read from or written to the page.
 */
package com.pelrito.meet.biz.reader.jsapi

import com.lorsavio.meet.R
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse
import com.pelrito.meet.biz.reader.webview.DefaultWebview
import com.pelrito.meet.biz.reader.webview.PageAuthorBar
import notch.ScreenUtils2
import app.json.GsonHolder
import app.common.LogBuffer.Logger2
import androidx.annotation.Keep
import app.jsbridge2.BaseJsApi
import java.util.Locale

/**
 * Holds no state of its own, so each call depends only on the request and its webview.
 */
class DefaultWebviewBehaviorJSApiHandler : BaseJsApi() {

    override fun handle(request: JSRequest): JSResponse {
        // Only DefaultWebview exposes the listeners and event stream used below, so any other
        // webview type, or none, takes the failure branch.
        val webview = request.webview as? DefaultWebview
        val response = JSResponse(request)
        if (webview == null) {
            response.success = false
            response.errorMessage = "Method ${request.method} can just call in Class<? extends DefaultWebview>"
        } else {
            // Names are matched after lowercasing, so "authorBar.setState" and
            // "AUTHORBAR.SETSTATE" reach the same branch, but keys inside args are still matched
            // exactly.
            when (request.method.lowercase(Locale.getDefault())) {
                "authorbar.create" -> {
                    // Gson maps the JSON args onto PageAuthorBar. If no listener is attached, the
                    // parsed bar is dropped and the call still reports success. A null url is
                    // passed as "".
                    val bar = GsonHolder.gson.fromJson(request.args, PageAuthorBar::class.java)
                    if (webview.authorBarBehaviorListener != null) {
                        webview.authorBarBehaviorListener!!.onAuthorBarAction(webview.url ?: "", bar)
                    }
                    response.success = true
                }

                "getscreenattributes" -> {
                    response.success = true
                    // If the request carries no activity, success stays true but data is left
                    // unset, so the page gets no screen attributes.
                    run {
                        request.activity?.let { activity ->
                            val isCutout = ScreenUtils2.isCutoutAvailable(activity)
                            val isImmersive = webview.immersive
                            // The status bar height comes from the platform's own dimension looked
                            // up by name, while the navigation height is read from an app
                            // resource.
                            val statusBarHeightResId: Int = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                            val statusBarHeight = activity.resources.getDimensionPixelSize(statusBarHeightResId)
                            val resId: Int = R.dimen.dimen_GegtB0_48dp
                            val navigationBarHeight = request.activity!!.resources.getDimensionPixelSize(resId)

                            val screenStatus =
                                ScreenStatus(
                                    isCutout,
                                    isImmersive,
                                    statusBarHeight,
                                    navigationBarHeight
                                )
                            // toJsonTree turns the ScreenStatus properties into a JSON object
                            // keyed by their names, such as isCutout and statusBarHeight.
                            response.data = GsonHolder.gson.toJsonTree(screenStatus)
                        }
                    }
                }

                "popwindow" -> {
                    // This has the same effect as "close".
                    webview.notifyClose()
                    response.success = true
                }

                "back" -> {
                    if (webview.goBackListener != null) webview.goBackListener!!.onGoBack()
                    response.success = true
                }

                "close" -> {
                    webview.notifyClose()
                    response.success = true
                }

                "updatepagespm" -> {
                    // Logs the raw args, or "null" when there are none.
                    Logger2.d("JSBridgeService", "page spm %s", request.args ?: "null")
                    var spm: String? = null
                    var pageMame: String? = null
                    run {
                        if (request.args.has("spm")) {
                            spm = request.args["spm"].asString
                        }

                        if (request.args.has("pagename")) {
                            pageMame = request.args["pagename"].asString
                        }
                    }

                    // Emits a title event for the current url with no title set.
                    val pageTitleEvent = DefaultWebview.PageTitleEvent(webview.url, false, 4)
                    webview.titleEvents.accept(pageTitleEvent)
                    response.success = true
                }

                "createtoolbarmenu" -> {
                    val closeButtonOptionMenu =
                        GsonHolder.gson.fromJson(request.args, OptionMenu::class.java)
                    // Without a listener, the menu is parsed and discarded, and success is still
                    // reported.
                    if (webview.optionMenuBehaviorListener != null) {
                        webview.optionMenuBehaviorListener!!.showOptionMenu(closeButtonOptionMenu)
                    }
                    response.success = true
                }

                "refresh" -> {
                    webview.reload()
                    response.success = true
                }

                "authorbar.setstate" -> {
                    // Each key is optional and handled on its own, so a request with neither key
                    // still succeeds.
                    if (request.args.has("visible")) {
                        val visible = request.args["visible"].asBoolean
                        if (webview.authorBarBehaviorListener != null) {
                            webview.authorBarBehaviorListener!!.setFollowEnabled(visible)
                        }
                    }

                    if (request.args.has("followStatus")) {
                        val followStatus = request.args["followStatus"].asInt
                        webview.setAuthorBarFollowBtnStatus(followStatus)
                    }
                    response.success = true
                }

                "settitle" -> {
                    // Without a title key nothing is emitted, but success is still true.
                    if (request.args.has("title")) {
                        val title = request.args["title"].asString
                        val pageTitleEvent2 = DefaultWebview.PageTitleEvent(webview.url, false, 5)
                        pageTitleEvent2.title = title
                        webview.titleEvents.accept(pageTitleEvent2)
                    }
                    response.success = true
                }

                else -> {
                    // An unknown name fails with a fixed message, and the response is still
                    // returned rather than thrown.
                    response.success = false
                    response.errorMessage = "No such method."
                }
            }
        }
        return response
    }

    @Keep
    class ScreenStatus(
        var isCutout: Boolean = false,
        var isImmersive: Boolean = false,
        var statusBarHeight: Int = 0,
        var navigationBarHeight: Int
    )

    /**
     * Android 设计的webview 标准菜单结构
     */
    @Keep
    class OptionMenu {
        /**
         * Both fields stay null when the page omits them from args.
         */
        var items: Array<OptionMenuItem>? = null
        var events: OptionMenuEvents? = null
    }

    @Keep
    class OptionMenuItem {
        var title: String? = null
        var id: String? = null
    }

    @Keep
    class OptionMenuEvents {
        var onOptionsItemSelected: String? = null
    }

}
