package app.jsbridge

import android.net.Uri
import android.text.TextUtils
import android.util.SparseArray
import android.webkit.WebView
import app.common.LogBuffer
import app.network2.Constants
import app.util.LanguageUtil
import java.lang.ref.WeakReference
import java.util.regex.Pattern

// JsBridge发送event
class JsBridgeService : JsBridgeConsumer.JsEmitCallback {

    companion object {
        @JvmStatic
        fun emitEvent(view: WebView?, event: String?, data: String?) {
            // A null event yields no call, so nothing is sent to the page.
            val emitCall = if (event == null) null else String.format(
                "javascript:window.JSBridgeConsumer.emit('%s',%s)",
                event, if (TextUtils.isEmpty(data)) "{}" else data
            )

            if (view != null && LanguageUtil.isNotEmpty(emitCall)) {
                LogBuffer.d("JSBridgeService", "emit call : %s", emitCall)
                view.evaluateJavascript(emitCall!!, WebValueCallback())
            }
        }
    }

    /**
     * Weak references let a destroyed WebView be collected; entries whose get() is null are
     * skipped.
     */
    var webViews = SparseArray<WeakReference<WebView>>()
    var nextId = 1

    var pendingEvents = ArrayList<Any>()

    /** Consumers that the bridge hands page events to (network changes, page calls). */
    val nativeModules = ArrayList<JsBridgeConsumer>()

    /** Host names whose pages may call the JS APIs: the app's own host, as the host setting resolves it. */
    val domainPattern: Pattern
        get() = Pattern.compile("^" + Pattern.quote(Constants.HOST) + "$", Pattern.CASE_INSENSITIVE)

    /** Whether the page at [url] may make JS API calls: its host must match [domainPattern]. */
    fun isInJSApiWhiteList(dispatch: app.jsbridge2.JsApiDispatch?, url: String?): Boolean {
        if (url == null) {
            return false
        }
        val host = Uri.parse(url).host ?: return false
        return domainPattern.matcher(host).find()
    }

    /**
     * webView是否还存在
     */
    fun indexOfWebView(webView: WebView?): Int {
        for (i in 0 until webViews.size()) {
            // Returns the key, not the array index; -1 means no live entry matches.
            if (webView == webViews.valueAt(i).get()) {
                return webViews.keyAt(i)
            }
        }
        return -1
    }

    /**
     * 这里发送消息出去
     */
    fun dispatchToWebViews(consumer: JsBridgeConsumer, event: Any) {
        for (i in 0 until webViews.size()) {
            val wv = webViews.valueAt(i).get()
            // WebViews with no loaded url are skipped.
            if (wv != null && LanguageUtil.isNotEmpty(wv.url)) {
                Uri.parse(wv.url).host
                consumer.onWebEvent(wv, event)
            }
        }
    }

    /**
     * Holder object gives one lazily created shared instance.
     */
    object Holder {
        val instance = JsBridgeService()
    }

}
