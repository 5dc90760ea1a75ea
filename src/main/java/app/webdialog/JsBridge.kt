/*
 * Serves one web page: setupWebView configures the WebView, registers this object to the page's
 * JavaScript as "JSBridgeService", remembers the origin of the first URL and loads it, then pushes
 * account-balance updates into the page. The page calls the annotated methods. These answer by
 * evaluating window callbacks such as onGetToken and onGetLocale, or they open dialogs or the
 * recharge popup, or log events. The client token is only sent while the page's current origin
 * matches the remembered one. binding and activity must be assigned before setupWebView and before
 * any page call.
 */
package app.webdialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import app.analytics.EventType
import app.account.AccountManager
import app.config.RemoteConfig
import app.databinding.WebPageBinding
import app.decorator.DecoratorPreviewDialog2
import app.download.LiveRoomEntryCallback
import app.imageload.BackgroundTask
import app.json.GsonHolder
import app.live.LiveApi
import app.live.recharge.DiamondAccountRepository
import app.melritia.MelriTiaDialog
import prefs.Prefs
import com.google.gson.Gson
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.live.DecoratorItem
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.logger.LiveH5Log
import com.pelrito.meet.biz.live.logger.LiveLogServer
import com.pelrito.meet.biz.web.HtmlWebViewActivity
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.PartyTrack
import disposables.DisposableContainer
import repository.CommonRepository
import org.json.JSONException
import org.json.JSONObject

/**
 * 草草但足够用的JSApi实现
 */
@SuppressLint("CheckResult")
public open class JsBridge {
    /**
     * Used by getClientToken to read the current URL and to run script in the page.
     */
    public lateinit var binding: WebPageBinding
    /**
     * Target of UI-thread posts, dialogs and finish; page calls check that it is not finishing
     * before posting.
     */
    public lateinit var activity: Activity
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    public fun setupWebView(
        webView: WebView,
        fileUrl: String,
        isMembersPage: Boolean,
        lifecycleOwner: LifecycleOwner
    ) {
        val webSettings = webView.settings
        webSettings.useWideViewPort = true //将图片调整到适合webview的大小
        webSettings.loadWithOverviewMode = true //缩放至屏幕大小
        val userAgent = webSettings.userAgentString
        // Appends a fixed token to the existing user agent rather than replacing it.
        webSettings.userAgentString = "$userAgent yoli/1.5.6"
        webSettings.javaScriptEnabled = true
        webSettings.setSupportMultipleWindows(true) // 多窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)   //通过js打开新窗口
        webSettings.setPluginState(WebSettings.PluginState.ON)
        webSettings.builtInZoomControls = true // 可以缩放
        webSettings.setSupportZoom(true)// 支持缩放
        webSettings.displayZoomControls = false // 隐藏原生的缩放控件
        webSettings.textZoom = 100 // 设置文本的缩放百分比
        webSettings.saveFormData = true // 如果为真，则WebView存储表单数据
        webSettings.useWideViewPort = true //将图片调整到适合webview的大小
        webSettings.loadWithOverviewMode = true //缩放至屏幕大小
        webSettings.allowFileAccess = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.webViewClient = HtmlWebViewClient(this, isMembersPage)
        // The page reaches these methods through window.JSBridgeService. Android runs them on a
        // background thread, hence the runOnUiThread posts below.
        webView.addJavascriptInterface(this, "JSBridgeService")
        webView.settings.domStorageEnabled = true
        // Set before loading, so token requests are compared against the first URL's origin even
        // after the page navigates.
        trustedOrigin = originOf(fileUrl)
        webView.loadUrl(fileUrl)
        // Held in disposables, which the dialog fragment disposes when it is dismissed.
        disposables.add(
            CommonRepository.syncAccount.subscribe(
                PageLoader(this, webView)
            )
        )

        DiamondAccountRepository.diamondAccount.observe(lifecycleOwner) {
            // A balance of 250 runs window.onAccountUpdate("250") in the page.
            webView.evaluateJavascript(
                String.format(
                    "javascript:window.onAccountUpdate(\"%s\")",
                    it.availableDiamond.toString()
                ), null
            )
        }
    }

    /**
     * Collects the subscriptions made in setupWebView so that one dispose call ends them.
     */
    @JvmField val disposables = DisposableContainer()
    /**
     * Set by rechargeSource and passed to the recharge popup; null until the page sends it.
     */
    var rechargeSourceData: String? = null
    private var trustedOrigin: String? = null

    private fun originOf(url: String?): String? {
        if (url == null) return null
        val uri = Uri.parse(url)
        return "${uri.scheme}://${uri.host}"
    }

    @JavascriptInterface
    fun getClientToken() {
        val accountInfo = AccountManager.accountInfo
        if (accountInfo != null) {
            val token = accountInfo.token
            val script = String.format("javascript:window.onGetToken(\"%s\")", token)
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.runOnUiThread {
                    val pageOrigin = originOf(binding.webView.url)
                    if (pageOrigin != null && pageOrigin == trustedOrigin) {
                        binding.webView.evaluateJavascript(
                            script, null
                        )
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun getLocale() {
        // Falls back to the app's language string resource when no nation key is stored; the
        // script goes to the UI thread through BackgroundTask.
        var appLanguage = Prefs.getNationKey(activity)
        if (TextUtils.isEmpty(appLanguage)) {
            val application = App.instance!!
            appLanguage = application.getString(R.string.language)
        }
        val script = String.format("javascript:window.onGetLocale(\"%s\")", appLanguage)
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.runOnUiThread(
                BackgroundTask(
                    3,
                    this,
                    script
                )
            )
        }
    }


    @JavascriptInterface
    fun liveLog(category: String?, dataStr: String?) {
        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(dataStr)) {
            if (TextUtils.equals(category, "invitation")) {
                val data = GsonHolder.defaultGson.fromJson(
                    dataStr,
                    LiveH5Log::class.java
                )
                val server = LiveLogServer.instance
                if (data.getEvent_type() == null || data.getEvent_name() == null) {
                    return
                }
                server.logDetail(
                    data.getEvent_name(),
                    data.getEvent_type(),
                    "event",
                    false,
                    data.getExtraData(),
                    null,
                    null,
                    null
                )
            }
        }
    }

    @JavascriptInterface
    fun getSupportApi(): String {
        val supportApis: MutableList<String> = ArrayList()
        supportApis.add("newTppClose")
        supportApis.add("newTppLogEvent")
        supportApis.add("openVipService")
        return Gson().toJson(supportApis)
    }

    @JavascriptInterface
    open fun newTppClose() {
        activity.finish()
    }

    @JavascriptInterface
    fun recharge() {
        // Uses whatever source the page last sent through rechargeSource, or null.
        activity.runOnUiThread { app.meltaren.RechargePopup.show(activity, "h5", rechargeSourceData, true) }
    }

    @JavascriptInterface
    fun rechargeSource(param: String?) {
        // Expects an object like {"data":"..."}. A missing key stores an empty string, and
        // malformed JSON leaves the previous value.
        try {
            val jsonObject = JSONObject(param)
            rechargeSourceData = jsonObject.optString("data")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun showDialog(type: String?, paramsStr: String?) {
        // Both the type and its parameters must be non-empty; otherwise the call is ignored.
        if (TextUtils.isEmpty(type)) {
            return
        }
        if (TextUtils.isEmpty(paramsStr)) {
            return
        }
        activity.runOnUiThread {
            val context = activity
            // dialog_anchor_info and dialog_user_info take a user id as paramsStr, and dialog_svga
            // takes a DecoratorItem JSON. Unknown types are ignored.
            when (type) {
                "dialog_anchor_info" -> if (paramsStr != null) {

                    LiveApi.fetchUserInfos(
                        listOf(paramsStr),
                        LiveRoomEntryCallback(
                            context,
                            paramsStr
                        )
                    )
                }
                "dialog_user_info" -> if (paramsStr != null) {
                    val user = LiveRoomMsgLinkDataUser()
                    user.userId = paramsStr
                    user.userType = 1
                    MelriTiaDialog(context, null, user).show()
                }
                "dialog_svga" -> {
                    // Parse or display failures are printed and no dialog appears.
                    try {
                        val decoratorItem = GsonHolder.defaultGson.fromJson(
                            paramsStr,
                            DecoratorItem::class.java
                        )
                        val dialog = DecoratorPreviewDialog2(
                            context,
                            decoratorItem
                        )
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {
                }
            }
        }
    }

    public companion object {
        //直接打开Webview打开TPP充值界面
        @JvmStatic
        public fun openTppPage(activity: Activity?, tppUrlWithParams: String, uuid: String, source: String) {
            LogServer.instance.logByType(
                EventType.TppGlobalEvent, PartyTrack(
                    "click", uuid, "", "", "", "", source
                )
            )
            val url = "$tppUrlWithParams&source=$source&uuid=$uuid"
            val config = RemoteConfig.instance.getInt(0, "tpp_open_type")
            // Config value 1 opens the URL outside the app in a new task, skipping a null activity
            // and swallowing launch failures. Any other value opens the in-app page with an empty
            // title, which requires a non-null activity.
            if (config == 1) {
                if (activity != null && !TextUtils.isEmpty(url)) {
                    try {
                        val action = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(action)
                    } catch (e: Exception) {
                    }
                }
            } else {
                val intent = Intent(activity, HtmlWebViewActivity::class.java)
                intent.putExtra("title", "")
                intent.putExtra("url", url)
                activity!!.startActivity(intent)
            }
        }

        @JvmStatic
        public fun openHtmlPage(activity: Activity?, title: String, fileUrl: String) {
            // A null activity makes this a no-op; title and url travel as intent extras.
            if (activity == null) return
            val intent = Intent(activity, HtmlWebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", fileUrl)
            activity.startActivity(intent)
        }
    }
}
