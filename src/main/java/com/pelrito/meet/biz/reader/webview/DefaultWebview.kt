/*
 * Subclasses WebView to host reader pages: the constructor configures settings, attaches
 * DefaultWebviewChromeClient and DefaultWebviewClient, and registers the view with
 * JsBridgeService. loadUrl maps each URL through Collector on a background thread, then
 * loadUrlTimed notes the start time and loads it on the main thread. The chrome client reports
 * page state back through this class: progress goes into progressValue, and titles and custom-view
 * changes go into the relay subjects. Scrolling is mirrored into scrollY, and each listener is
 * called only when it is set. Static helpers test for redirects and open links in the Play Store
 * or another app.
 */
package com.pelrito.meet.biz.reader.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.ObservableInt
import com.pelrito.meet.biz.reader.jsapi.DefaultWebviewBehaviorJSApiHandler
import app.util.LanguageUtil
import app.config.RemoteConfig
import app.common.LogBuffer.Logger2
import app.jsbridge.JsBridgeService
import payment.TppLogger
import transform.Collector
import app.reader.RetryClickListener
import java.lang.ref.WeakReference

open class DefaultWebview : WebView {

    interface AuthorBarListener {
        fun setFollowStatus(status: Int)
        fun setFollowEnabled(enabled: Boolean)
        fun onAuthorBarAction(url: String, bar: PageAuthorBar)
    }

    interface GoBackListener {
        fun onGoBack()

        fun onClose()
    }

    interface OptionMenuListener {
        fun showOptionMenu(menu: DefaultWebviewBehaviorJSApiHandler.OptionMenu?)
    }

    /**
     * Its toString output is what the tips view click logs through lastError.
     */
    class PageErrorEvent(var errorCode: Int, var errorMsg: String?, var failUrl: String?) {
        override fun toString(): String {
            return "PageErrorEvent{" +
                    "errorCode=" + errorCode +
                    ", errorMsg='" + errorMsg + '\'' +
                    ", failUrl='" + failUrl + '\'' +
                    '}'
        }
    }

    /**
     * isError is only a constructor parameter, not a property, so its value is not kept; title is
     * set after construction, as onReceivedTitle does with kind 3.
     */
    class PageTitleEvent(var url: String?, isError: Boolean, var kind: Int) {
        var title: String? = null
    }

    /**
     * The chrome client sends (true, view) when a custom view is shown and (false, null) when it
     * is hidden.
     */
    class CustomViewEvent(var isShowCustomView: Boolean, var customView: View?)

    /**
     * Holds the file chooser callback still waiting for an answer; the chrome client answers any
     * earlier one with null before storing a new one here.
     */
    @JvmField
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The chrome client's progress animator writes 0 to 100 into this value; it must be non-null
     * by the time progress reaches 100, because the chrome client dereferences it with !! there.
     */
    @JvmField
    var progressValue: ObservableInt? = null
    /**
     * Receives the new vertical offset t on every scroll change, but only while it is non-null.
     */
    @JvmField
    var scrollY: ObservableInt? = null
    var goBackListener: GoBackListener? = null

    var authorBarBehaviorListener: AuthorBarListener? = null

    var optionMenuBehaviorListener: OptionMenuListener? = null

    var banPageJump: Boolean = false
    var handleOverride: Boolean = true
    var immersive = false

    var tipsController: RetryClickListener? = null
    var webEnabled: Boolean = true
    /**
     * Maps each URL to the elapsedRealtime value taken when its load began; loading the same URL
     * again overwrites the earlier time.
     */
    var loadTimes = HashMap<String, Long>()
    var tipsView: TextView? = null

    /**
     * The chrome client pushes events into these subjects, and observers subscribe to them here.
     */
    var titleEvents: relay.Subject<PageTitleEvent> = relay.Subject()
    var customViewEvents: relay.Subject<CustomViewEvent> = relay.Subject()
    var errorEvents: relay.Subject<PageErrorEvent> = relay.Subject()

    /**
     * The tips view click logs this value.
     */
    var lastError: PageErrorEvent? = null

    /**
     * The clients are attached before the settings are applied, and JsBridgeService registration
     * comes last. The registry holds only a WeakReference, so it does not keep the view alive.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        tipsController = RetryClickListener(this)
        tipsController!!.onTipsViewClick = View.OnClickListener { app.common.LogBuffer.InstanceHolder.instance.logInfo("DefaultWebview", "report error: $lastError") }
        initTipsView()
        webChromeClient = DefaultWebviewChromeClient(this)
        webViewClient = DefaultWebviewClient(this)
        settings.javaScriptEnabled = true
        settings.blockNetworkImage = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.allowFileAccess = true
        settings.allowContentAccess = true

        settings.setSupportZoom(false)
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.textZoom = 100

        // Returns 0 when the "tpp_ua" key is absent, which selects the fixed user agent below once
        // a third-party pay link has been clicked (TppLogger.clicked).
        var uaType = RemoteConfig.Holder.INSTANCE.getInt(0, "tpp_ua")

        // With any other setting, or before a pay link is clicked, the else branch appends a
        // suffix to the default agent, giving "<default agent> yoli/1.5.6".
        if (TppLogger.SingletonHolder.instance.clicked && uaType == 0) {
            settings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 14_4_2 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148")
        } else {
            settings.setUserAgentString(
                String.format(
                    "%s yoli/%s",
                    settings.getUserAgentString(),
                    "1.5.6"
                )
            )
        }

        // This replaces the MIXED_CONTENT_ALWAYS_ALLOW value set earlier, so compatibility mode is
        // the one in effect.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        val instance = JsBridgeService.Holder.instance
        val webViews = instance.webViews
        // The current nextId becomes this view's key and is then incremented, so views created one
        // after another get distinct keys.
        webViews.put(instance.nextId, WeakReference(this))
        instance.nextId++
    }

    /**
     * Calls super.loadUrl directly, skipping the Collector mapping in loadUrl. The timestamp is
     * stored before loading starts.
     */
    fun loadUrlTimed(url: String) {
        loadTimes[url] = SystemClock.elapsedRealtime()
        super.loadUrl(url)
    }

    /**
     * The call is asynchronous and returns before anything loads. The URL passes through Collector
     * on the computation scheduler, then goes back to the main thread, because WebView must be
     * used on that thread.
     */
    final override fun loadUrl(url: String) {
        io.reactivex.Observable.just(url).observeOn(io.reactivex.schedulers.Schedulers.computation())
            .map(Collector())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::loadUrlTimed)
    }

    final override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // the debug message is only formatted, not emitted
        val args = arrayOf<Any>(oldt, t)
        if (Logger2.level <= 2 && args.isNotEmpty()) {
            String.format("Scroll form %d to %d", *args)
        }
        if (scrollY != null) {
            scrollY!!.set(t)
        }
    }

    fun notifyClose() {
        if (goBackListener != null) {
            goBackListener!!.onClose()
        }
    }

    /**
     * Runs only when the shared showTips flag is set and no tips view exists yet, so repeated
     * calls add at most one TextView. showTips is read at construction time.
     */
    fun initTipsView() {
        if (showTips && tipsView == null) {
            tipsView = TextView(context)
            tipsView!!.setBackgroundColor(0x66000000)
            tipsView!!.setTextColor(-0x770078)
            tipsView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (12).toFloat())
            tipsView!!.setVisibility(VISIBLE)
            addView(tipsView)
        }
    }

    fun setAuthorBarFollowBtnStatus(status: Int) {
        if (authorBarBehaviorListener != null) {
            authorBarBehaviorListener!!.setFollowStatus(status)
        }
    }

    companion object {
        /**
         * Shared by all instances. It is false unless set, so views built before it is turned on
         * get no tips view.
         */
        @JvmField
        var showTips: Boolean = false

        // Returns true when the request is treated as a redirect.
        @JvmStatic
        fun handleRedirect(
            webview: DefaultWebview,
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // From API 24 (N) the request reports isRedirect directly. Older versions lack that
            // flag, so a request counts as a redirect when there is no hit test result or no
            // original URL. For example, a tapped link on API 30 has isRedirect false and returns
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request.isRedirect) {
                StringBuilder("redirect url : ").append(request.getUrl().toString())
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N &&
                (view.hitTestResult == null || LanguageUtil.isEmpty(view.originalUrl))
            ) {
                StringBuilder("redirect url : ").append(request.getUrl().toString())
            } else {
                // the debug message is only formatted, not emitted
                val args = arrayOf<Any>(request.getUrl().toString())
                if (Logger2.level <= 2) {
                    String.format("not redirect url : %s, banded.", *args)
                }
                return false
            }
            return true
        }

        @JvmStatic
        fun openInPlayStore(context: Context, url: String?, inBrowser: Boolean?) {
            try {
                val uri = Uri.parse(url)
                val browserIntent = Intent.ACTION_VIEW.let { Intent(it, uri) }

                // When inBrowser is false, the intent is pinned to the Play Store only if an
                // installed activity from that package can resolve it; otherwise any handler may
                // open it. When true, the intent is pinned unconditionally.
                if (!inBrowser!!) {
                    val infos =
                        context.getPackageManager().queryIntentActivities(browserIntent, 65536)
                    var hasGooglePlay = false
                    var i = 0
                    while (true) {
                        if (i >= infos.size) break
                        val app = infos[i]
                        val pname = app.activityInfo.packageName
                        if (pname == "com.android.vending") {
                            hasGooglePlay = true
                            break
                        }
                        i++
                    }
                    if (hasGooglePlay) {
                        browserIntent.setPackage("com.android.vending")
                    }
                } else {
                    browserIntent.setPackage("com.android.vending")
                }

                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // Activity.
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(browserIntent)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    openExternalLink(context, url)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun openExternalLink(context: Context, url: String?) {
            // Returns without doing anything for a null or empty URL.
            if (TextUtils.isEmpty(url)) return
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
