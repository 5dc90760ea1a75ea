/*
 * Entry point called from page JavaScript: invoke resolves an alias, splits the key into namespace
 * and method, and builds a JSRequest. The request then passes through the whitelist check and the
 * chosen handler, and the result goes to an ActionConsumer on the main thread. The web view and
 * activity are held weakly, so a request may carry null for either once they are collected. The
 * other two methods act directly: one finishes reader screens, the other forwards a payment event
 * to the payment logger and the log server.
 */
package app.jsbridge2

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.analytics.EventType
import app.friends.ActionConsumer
import app.json.GsonHolder
import app.common.LogBuffer.Logger2
import app.util.LanguageUtil
import com.google.gson.JsonObject
import com.pelrito.meet.App
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse
import com.pelrito.meet.biz.reader.mvp.ReaderActivity
import com.pelrito.meet.biz.reader.webview.DefaultWebview
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.NewThirdPartyPaymentEventLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import payment.TppLogger
import java.lang.ref.WeakReference

class JsBridgeService(
    webView: DefaultWebview,
    activity: FragmentActivity
) {

    lateinit var webViewRef: WeakReference<WebView>

    lateinit var activityRef: WeakReference<Activity>

    init {
        webViewRef = WeakReference(webView)
        activityRef = WeakReference(activity)
    }

    @JavascriptInterface
    operator fun invoke(key: String, args: String?, callbackMethod: String?) {
        val api = JsApiManager.Holder.instance
        // An alias replaces the key entirely, so its value must itself contain both the namespace
        // and the method.
        var actual = key
        if (api.aliases != null && api.aliases!!.containsKey(key)) {
            actual = api.aliases!![key]!!
        }
        Logger2.i("JSBridgeService", "invoke %s, mapped to %s, args: %s", key, actual, args)
        // Splits at the first dot: "ui.show.toast" gives namespace "ui" and method "show.toast". A
        // key without a dot returns silently and no callback is sent.
        val dot = actual.indexOf(".")
        if (dot < 0) {
            return
        }
        val request = JSRequest()
        request.nameSpace = actual.substring(0, dot)
        request.method = actual.substring(dot + 1)
        request.callbackMethod = callbackMethod
        request.webview = webViewRef.get()
        request.activity = activityRef.get()
        // Malformed args are only logged; the request still goes on without parsed arguments.
        try {
            request.args = GsonHolder.defaultGson.fromJson(args, JsonObject::class.java)
        } catch (error: Exception) {
            Logger2.i("JSBridgeService", "Parsing args[%s] error by %s", args ?: "null", error.message)
        }

        var jsApiHandler: BaseJsApi? = null
        if (api.handlers != null) {
            jsApiHandler = api.handlers!![request.nameSpace]
        }
        if (jsApiHandler == null) {
            jsApiHandler = api.fallbackApi
        }

        // Keys such as ".x" or "x." yield an empty part and are routed to the fallback, which
        // reports the namespace as not found.
        if (LanguageUtil.isEmpty(request.nameSpace) || LanguageUtil.isEmpty(request.method)) {
            jsApiHandler = api.fallbackApi
        }

        val handler: BaseJsApi = jsApiHandler
        val checker: JsApiWhiteListChecker? = api.whitelistChecker
        // The whitelist is checked on the main thread, where the page address can be read.
        val observable: Observable<JSResponse> = Observable.defer {
            val allowed = checker != null &&
                checker.checkWhiteList(JsApiDispatch(request.nameSpace, request.method), request.webview?.url)
            if (!allowed) {
                val response = JSResponse(request)
                response.success = false
                response.errorMessage = "Host has not verify to access this request, please add this host in whitelist first."
                Observable.just(response)
            } else if (handler.ioMethods.contains(request.method)) {
                Observable.just(request).observeOn(Schedulers.io()).map(handler)
            } else if (handler.uiMethods.contains(request.method)) {
                Observable.just(request).observeOn(AndroidSchedulers.mainThread()).map(handler)
            } else if (handler.blockedMethods.contains(request.method)) {
                // these requests never get a response
                Observable.never()
            } else {
                Observable.just(request).observeOn(AndroidSchedulers.mainThread()).map(handler)
            }
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

        // BaseJsApi.apply already turns handler errors into responses, so this catches failures
        // outside it, such as a throwing whitelist check.
        observable.onErrorReturn { error ->
            val response = JSResponse(request)
            response.success = false
            response.errorMessage = "Calling ${request.method} error by ${error.message}."
            response
        }.subscribe(ActionConsumer(this, 3))
    }

    @JavascriptInterface
    fun newTppClose() {
        try {
            // Iterates a copy of the stack, so activities removed while finishing do not disturb
            // the loop.
            for (activity in ArrayList(App.activityStack)) {
                if (activity is ReaderActivity) {
                    activity.finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun newTppLogEvent(param: String) {
        try {
            // Missing keys read as empty strings; malformed JSON is printed and nothing is
            // forwarded.
            val jsonObject = JSONObject(param)
            var event = jsonObject.optString("event")
            var code = jsonObject.optString("code")
            var orderId = jsonObject.optString("orderid")
            var ext = jsonObject.optString("ext")
            // The close hook receives the event before it is logged and before the payment result
            // is reported.
            TppLogger.handleCloseEvent(event, ext)

            // 埋点上报信息
            LogServer.instance.logByType(
                EventType.NewThirdPartyPaymentEvent, NewThirdPartyPaymentEventLog(
                    event, code, orderId, ext
                )
            )
            TppLogger.onPaymentResult(event, code, orderId, ext)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
