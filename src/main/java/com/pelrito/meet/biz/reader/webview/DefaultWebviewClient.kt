/*
 * Acts as the WebViewClient for a DefaultWebview and reports page life cycle back to it: progress
 * goes to 0 on start and 100 on finish, title events carry a numeric code, and errors are stored
 * in lastError and emitted on errorEvents. A main-frame error swaps the tips controller's target
 * view for a load-failed tips page, wrapping the target in a StateLayout when needed. Navigation
 * passes through handleSchemeUrl first, then the page-jump ban, then an http check. Only after
 * those checks is a start time stored in loadTimes, keyed by url, and onPageFinished removes that
 * entry.
 */
package com.pelrito.meet.biz.reader.webview

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import app.util.LanguageUtil
import strings.StringResources
import app.media.ActionClickListener
import network.LoginManager
import app.ui.tips.LoadingState
import app.ui.tips.StateLayout

import com.lorsavio.meet.R

/**
 * Web客户端监听
 */
class DefaultWebviewClient(val webview: DefaultWebview) : WebViewClient() {

    /**
     * Title event code 1 marks a finished page. The loadTimes entry written in
     * shouldOverrideUrlLoading for this exact url is cleared here.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webview.progressValue?.set(100)
        webview.titleEvents.accept(DefaultWebview.PageTitleEvent(url, false, 1))
        webview.loadTimes.remove(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webview.progressValue?.set(0)

        // The check counts as true when there is no view, no hit-test result or an empty original
        // url. Any exception while reading them also counts as true.
        val hitTest = try {
            view == null || view.hitTestResult == null || LanguageUtil.isEmpty(view.originalUrl)
        } catch (e: Throwable) {
            true
        }
        // webEnabled is cleared on every start, so one setting of it flags at most the next
        // started page with tips.
        val hasTips = webview.webEnabled && hitTest
        webview.webEnabled = false
        val event = DefaultWebview.PageTitleEvent(url, hasTips, 0)

        // The query values read here are not kept, and parse errors are swallowed, so this block
        // never changes the event.
        val uri = Uri.parse(url)
        try {
            uri.getQueryParameter("yoli_product_id")
            uri.getQueryParameter("spm")
        } catch (e: Throwable) {
        }

        webview.titleEvents.accept(event)
    }


    /**
     * lastError is replaced for every failing request, subresources included. Only main-frame
     * failures build the tips page, but errorEvents fires either way.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        webview.lastError = DefaultWebview.PageErrorEvent(
            error.errorCode, error.description.toString(), request.url.toString()
        )
        if (request.isForMainFrame) {
            webview.lastError?.let {
                val message = StringBuilder().apply {
                    append("url:").append(it.failUrl).append("\n")
                    append("code:").append(it.errorCode).append("\n")
                    append("msg:").append(it.errorMsg).append("\n")
                }.toString()

                // 在目标View所在位置展示加载失败的提示页
                val tipsController = webview.tipsController ?: return@let
                val target = tipsController.targetView
                val state = LoadingState.LOADING_FAILED
                val tips = state.createTips(target.context)
                val ordinal = state.ordinal
                tips.currentView = target
                // Example: a target at index 2 of a plain LinearLayout is removed and a new
                // StateLayout is inserted at index 2 with the same layout params and background.
                // The tips then attach inside that StateLayout.
                val parent = target.parent as ViewGroup?
                val tipsView = if (parent == null) {
                    null
                } else if (parent is StateLayout) {
                    tips.attachTo(ordinal, target, parent)
                } else {
                    val stateLayout = StateLayout(target.context)
                    val layoutParams = target.layoutParams
                    val index = parent.indexOfChild(target)
                    // The view is removed before the wrapper is added, so the index still points
                    // at the target's old slot.
                    parent.removeViewAt(index)
                    parent.addView(stateLayout, index, layoutParams)
                    val background = target.background
                    if (background != null) {
                        stateLayout.setBackgroundDrawable(background)
                    }
                    tips.attachTo(ordinal, target, stateLayout)
                }
                val retryButton = tipsView!!.findViewById<View>(R.id.btn_retry)
                // The retry button and, when there is a network, the report button both send
                // clicks to the same tips controller.
                retryButton?.setOnClickListener(tipsController)
                // 无网络时提示连接网络，否则展示错误信息并提供上报入口
                if (LoginManager.getNetworkInfo() == null) {
                    val networkError = StringResources.getString("failed_to_connect_network")
                    (tipsView.findViewById<View>(io.rong.sight.R.id.description) as TextView).text = networkError
                    val settingButton = tipsView.findViewById<View>(R.id.btn_setting)
                    settingButton?.setOnClickListener(ActionClickListener(settingButton, 4))
                } else {
                    val errorText = message ?: StringResources.getString("failed_to_connect_server")
                    (tipsView.findViewById<View>(io.rong.sight.R.id.description) as TextView).text = errorText
                    // With a network, the text shows the url, code and message built above. The
                    // setting button is relabelled as an error report.
                    val settingButton = tipsView.findViewById<View>(R.id.btn_setting) as TextView
                    settingButton.text = StringResources.getString("report_error")
                    settingButton.setOnClickListener(tipsController)
                }
            }
        }
        webview.errorEvents.accept(webview.lastError)
    }

    //Url的跳转由条件才配置
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The checks run in order: scheme handling, jump ban, non-http rejection, timing, same-url
        // reload, and then the override choice. Each early return true keeps the WebView from
        // loading the url itself.
        val redirectUrl = request.url.toString()

        // 处理intent及非http协议的链接
        if (handleSchemeUrl(view, redirectUrl)) {
            return true
        }

        // 屏蔽跳转
        if (webview.banPageJump && !DefaultWebview.handleRedirect(webview, view, request)) {
            return true
        }

        if (!redirectUrl.startsWith("http") && !redirectUrl.startsWith("https")) {
            return true
        }

        //缓存loading开始的时间(url --- time)
        webview.loadTimes[redirectUrl] = SystemClock.elapsedRealtime()

        // 防重定向逻辑
        if (redirectUrl == view.url) {
            // A request for the url already shown reloads the page instead of loading it again as
            // a new navigation.
            webview.reload()
            return true
        } else if (!webview.handleOverride) {
            // Title event code 6 is sent, and returning false lets the WebView load the url
            // normally.
            webview.titleEvents.accept(DefaultWebview.PageTitleEvent(redirectUrl, true, 6))
            return false
        } else if (DefaultWebview.handleRedirect(webview, view, request)) {
            // When handleRedirect accepts the request, the cache mode is reset to LOAD_DEFAULT
            // before default handling.
            view.settings.cacheMode = WebSettings.LOAD_DEFAULT
            return super.shouldOverrideUrlLoading(view, request)
        } else {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * 处理intent及非http协议的链接
     * @param view 当前WebView
     * @param redirectUrl 重定向的url
     * @return 返回true代表拦截并进行了处理
     */
    private fun handleSchemeUrl(view: WebView, redirectUrl: String): Boolean {
        // Returns false, meaning not handled, for an empty url and for http or https schemes.
        // Other schemes end with true.
        if (TextUtils.isEmpty(redirectUrl)) {
            return false
        }
        val uri = Uri.parse(redirectUrl) ?: return false
        if ("intent" == uri.scheme) {
            try {
                val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                if (intent != null) {
                    // The category is added and the component and selector are cleared, so only
                    // activities that match the implicit browsable intent can be started.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    // 有可处理的应用时直接打开，否则使用回退地址
                    if (webview.context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        webview.context.startActivity(intent)
                        return true
                    }
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    if (!TextUtils.isEmpty(fallbackUrl)) {
                        // A market fallback goes to openInPlayStore; any other fallback loads in
                        // this WebView.
                        if (fallbackUrl!!.startsWith("market://")) {
                            DefaultWebview.openInPlayStore(webview.context, fallbackUrl, false)
                            return true
                        }
                        view.loadUrl(fallbackUrl)
                        return true
                    }
                }
            } catch (e: Exception) {
                // A parse or launch failure falls through to the generic scheme handling below.
                e.printStackTrace()
            }
        }
        val scheme = uri.scheme
        // Example: scheme "http" returns false so normal loading continues, while "tel" or an
        // unresolved "intent" goes to openExternalLink.
        if ("https".contains(scheme!!) || "http".contains(scheme)) {
            return false
        }
        // Every remaining non-http scheme, including an intent with no handler and no fallback, is
        // handed to openExternalLink and counted as handled.
        DefaultWebview.openExternalLink(webview.context, redirectUrl)
        return true
    }

    /**
     * Requests are passed to the default handling unchanged.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * This older error callback only delegates; the request-based overload above does the
     * reporting.
     */
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
    }
}
