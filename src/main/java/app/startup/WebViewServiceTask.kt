/*
 * A startup worker that configures the shared JsApiManager for web pages. It sets the aliases,
 * installs a whitelist check that defers to JsBridgeService, and registers one handler for each
 * API namespace. It also reloads saved global models from disk in the background. Finally, it adds
 * a network monitor and the page-call bridge to the service's native modules.
 */
package app.startup

import app.jsbridge.JsBridgeService
import app.jsbridge2.JsApiDispatch
import app.jsbridge2.JsApiManager
import app.jsbridge2.JsApiWhiteListChecker
import app.quaterio.JsBridgeHandler
import app.quaterio.NetworkChangeMonitor
import app.startup.task.AudioWorker
import com.pelrito.meet.biz.reader.jsapi.AppJSApiHandler
import com.pelrito.meet.biz.reader.jsapi.DefaultWebviewBehaviorJSApiHandler
import com.pelrito.meet.biz.reader.jsapi.DeviceJSApiHandler
import com.pelrito.meet.biz.reader.jsapi.ExtendJSApiHandler
import com.pelrito.meet.biz.reader.jsapi.GlobalModelJSApiHandler
import com.pelrito.meet.biz.reader.jsapi.JsApiAliases
import com.pelrito.meet.biz.reader.jsapi.LivChatJSApiHandler
import com.pelrito.meet.biz.reader.jsapi.LogJSApiHandler
import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler
import com.pelrito.meet.biz.reader.jsapi.RouterJSApiHandler
import com.pelrito.meet.biz.reader.jsapi.UIBehaviorJSApiHandler
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File

class WebViewServiceTask : AudioWorker("CommonWebViewService") {

    override fun run() {
        // Every object created below shares this single service instance.
        JsBridgeService.Holder.instance.let { service ->
            JsApiManager.Holder.instance
                .apply {
                    aliases = JsApiAliases.aliases
                    // Each call's dispatch and page URL are checked by the service, so the
                    // whitelist rules live in JsBridgeService rather than in the manager.
                    whitelistChecker = object : JsApiWhiteListChecker {
                        override fun checkWhiteList(dispatch: JsApiDispatch?, url: String?): Boolean {
                            return service.isInJSApiWhiteList(dispatch, url)
                        }
                    }
                    registerApi("router", RouterJSApiHandler())
                    registerApi("webview", DefaultWebviewBehaviorJSApiHandler())

                    registerApi("ui", UIBehaviorJSApiHandler())
                    registerApi("biz", AppJSApiHandler())
                    registerApi("device", DeviceJSApiHandler())
                    registerApi("log", LogJSApiHandler())
                    // The same NetworkJSApiHandler instance is registered under "network" and also
                    // passed to the global model handler, so both work through one object.
                    val networkJSApiHandler = NetworkJSApiHandler()
                    registerApi("network", networkJSApiHandler)
                    val globalModelJSApiHandler =
                        GlobalModelJSApiHandler(networkJSApiHandler)
                    registerApi("globalmodel", globalModelJSApiHandler)
                    registerApi("ext", ExtendJSApiHandler())
                    registerApi("livchat", LivChatJSApiHandler())
                    // Work on globalModelDir is scheduled on a background scheduler; flattening
                    // allows unbounded concurrency.
                    // Each model file stored there is loaded back into the handler by its id.
                    Observable.just(GlobalModelJSApiHandler.globalModelDir)
                        .subscribeOn(Schedulers.io())
                        .flatMap({ dir -> Observable.fromArray(*(File(dir).listFiles() ?: emptyArray())) }, Int.MAX_VALUE)
                        .subscribeOn(Schedulers.io())
                        .subscribe { file -> globalModelJSApiHandler.loadModel(file.name, true, null, null) }
                    // The monitor reports network changes back to the service, which is set as its
                    // callback.
                    service.nativeModules.add(NetworkChangeMonitor().apply {
                        this.callback = service
                    })
                    // This one handler is both a native module of the service and the handler for
                    // the "pagecall" namespace.
                    val jsBridgeHandler = JsBridgeHandler().apply {
                        jsBridgeService = service
                    }
                    service.nativeModules.add(jsBridgeHandler)
                    registerApi("pagecall", jsBridgeHandler)
                }
        }
    }
}
