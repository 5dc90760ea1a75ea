package app.jsbridge2

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.analytics.EventType
import app.dispatch.GiftFragment
import app.dispatch.ProductHolder
import app.friends.ActionConsumer
import app.json.GsonHolder
import app.common.LogBuffer.Logger2
import lang.LanguageUtil
import com.google.android.exoplayer2.trackselection.d
import com.google.gson.JsonObject
import com.brirotec.android.BriroTecEventHandler
import com.pelrito.meet.App
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse
import com.pelrito.meet.biz.reader.mvp.ReaderActivity
import com.pelrito.meet.biz.reader.webview.DefaultWebview
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.NewThirdPartyPaymentEventLog
import io.reactivex.Observable
import feature.instrument.InstrumentCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject
import streamops.CallCounters
import streamops.ResultObservable
import streamops.SpanOwner
import plugins.RxCreator
import schedulers.IoScheduler
import tpplog.TppLogger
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
        val api = JsApiManager.SingletonHolder.instance
        var actual = key
        if (api.aliases != null && api.aliases!!.containsKey(key)) {
            actual = api.aliases!![key]!!
        }
        Logger2.i("JSBridgeService", "invoke %s, mapped to %s, args: %s", key, actual, args)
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

        if (LanguageUtil.isEmpty(request.nameSpace) || LanguageUtil.isEmpty(request.method)) {
            jsApiHandler = api.fallbackApi
        }

        val checker: JsApiManager.WhitelistChecker? = api.whitelistChecker
        val observable =
            (if (!(checker ?: InstrumentCallback()).check()) {
                val response = JSResponse(request)
                response.success = false
                response.errorMessage = "Host has not verify to access this request, please add this host in whitelist first."
                Observable.just(response)
            } else if (jsApiHandler.ioMethods.contains(request.method)) {
                RxCreator.onAssembly(
                    CallCounters(Observable.just(request).observeOn(IoScheduler.io), d(jsApiHandler, 3))
                )
            } else if (jsApiHandler.uiMethods.contains(request.method)) {
                RxCreator.onAssembly(
                    CallCounters(Observable.just(request).observeOn(IoScheduler.computation), ProductHolder(jsApiHandler, 4))
                )
            } else if (jsApiHandler.blockedMethods.contains(request.method)) {
                // these requests never get a response
                RxCreator.onAssembly(SpanOwner.instance)
            } else {
                RxCreator.onAssembly(
                    CallCounters(Observable.just(request).observeOn(AndroidSchedulers.mainThread()), GiftFragment(jsApiHandler, 5))
                )
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

        RxCreator.onAssembly(ResultObservable(observable, BriroTecEventHandler(request, 7))).subscribe(
            ActionConsumer(this, 3)
        )
    }

    @JavascriptInterface
    fun newTppClose() {
        try {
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
            val jsonObject = JSONObject(param)
            var event = jsonObject.optString("event")
            var code = jsonObject.optString("code")
            var orderId = jsonObject.optString("orderid")
            var ext = jsonObject.optString("ext")
            TppLogger.logEvent(event, ext)

            // 埋点上报信息
            LogServer.instance.logByType(
                EventType.NewThirdPartyPaymentEvent, NewThirdPartyPaymentEventLog(
                    event, code, orderId, ext
                )
            )
            TppLogger.logDetail(event, code, orderId, ext)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
