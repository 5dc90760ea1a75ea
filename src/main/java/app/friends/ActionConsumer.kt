/*
 * Dispatches one consumed value by the type fixed at construction: 0 updates a friend-list row's
 * special-follow flag, 1 shows a lucky result, and any other type sends a JS bridge response back
 * into the page's WebView. target must be the controller or service that type expects, or the cast
 * throws.
 */
package app.friends

import android.text.TextUtils
import app.home.handlers.JsCallbackHandler
import app.json.GsonHolder
import app.jsbridge2.JsApiManager
import app.jsbridge2.JsBridgeService
import app.live.askgift.LuckyResultController
import app.common.LogBuffer.Logger2
import functions.ValueConsumer
import com.pelrito.meet.biz.im.friends.FriendsViewController
import com.pelrito.meet.biz.im.friends.UserFollow
import com.pelrito.meet.biz.reader.jsbridge.JSResponse
import lucky.LuckyInfo

class ActionConsumer(@JvmField val target: Any, @JvmField val type: Int) : ValueConsumer, JsApiManager.WhitelistChecker {
    override fun accept(value: Any) {
        when (type) {
            0 -> {
                val controller = target as FriendsViewController
                val follow = value as UserFollow
                // Changes made from the friend list itself are already shown there
                if (!TextUtils.equals(follow.from, UserFollow.FRIEND_LIST)) {
                    val adapter = controller.adapter
                    if (adapter != null) {
                        adapter.updateSpecialFollow(follow.userId, follow.follow)
                    }
                }
            }
            1 -> {
                val controller = target as LuckyResultController
                val result = value as LuckyInfo
                val requestId = controller.roomId
                // The result is shown only while the controller's roomId is null or empty; with a
                // room id set, the value is dropped.
                if (requestId == null || requestId.length == 0) {
                    controller.showLuckyResult(result)
                }
            }
            else -> {
                val service = target as JsBridgeService
                val response = value as JSResponse
                // Responses with no callback method name are dropped, since the page has no
                // function to call.
                if (!TextUtils.isEmpty(response.request.callbackMethod)) {
                    val json = GsonHolder.gson.toJson(response, JSResponse::class.java)
                    // The trimmed method name is JSON-encoded so it reaches the script as a quoted
                    // string, e.g. " cb " becomes "cb", and the response JSON is inlined as the
                    // second argument.
                    val script = String.format(
                        "javascript:window.JSBridgeConsumer.applyCallback(%s,%s)",
                        GsonHolder.gson.toJson(response.request.callbackMethod.trim()), json
                    )
                    val args = arrayOf<Any?>(script)
                    if (Logger2.logLevel <= 2) {
                        Logger2.d("JsBridge", "callback : %s", *args)
                    }
                    // Nothing is evaluated when the reference no longer holds a WebView.
                    if (service.webViewRef.get() != null) {
                        service.webViewRef.get()?.evaluateJavascript(script, JsCallbackHandler(1) as android.webkit.ValueCallback<String>)
                    }
                }
            }
        }
    }

    /**
     * The whitelist check always passes.
     */
    override fun check(): Boolean {
        return true
    }
}
