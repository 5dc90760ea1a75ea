/*
 * Turns bridge requests into native navigation through the router. "imageViewer" opens the image
 * reader from parsed viewer data, "openNativePage" routes to the path given in its args, and any
 * other method name is itself taken as the path, with all args as extras. navigate fills the
 * postcard and adds the calling web view's index. When the router hands back a Fragment instead of
 * opening a page, it starts a host activity for it.
 */
package com.pelrito.meet.biz.reader.jsapi

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.json.GsonHolder
import app.jsbridge.JsBridgeService
import app.jsbridge2.BaseJsApi
import app.visibility.LazyVisibilityFragment
import com.pelrito.meet.base.image.entity.Image
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse
import com.pelrito.meet.biz.reader.webview.WebReaderSource
import com.pelrito.meet.framework.BaseHostActivity
import com.pelrito.meet.framework.activity.DefaultActivity
import androidx.annotation.Keep
import router.Router

class RouterJSApiHandler : BaseJsApi() {

    /**
     * Kept from shrinking and renaming so that Gson's field-name mapping from the JSON args still
     * matches.
     */
    @Keep
    internal class ImageViewerData {
        internal var index: Int = 0
        internal var images: ArrayList<Image>? = null
        internal var events: ImageViewerEvents? = null
    }

    @Keep
    internal class ImageViewerEvents {
        internal var onClose: String? = null
        internal var onSlide: String? = null
    }

    @Keep
    internal class ImageCommentData {
        internal var type: Int = 1
        internal var imageIndex: Int = 0
        internal var commentIndex: Int = 0
        internal var events: ImageViewerEvents? = null
    }

    override fun handle(request: JSRequest): JSResponse {
        val method = request.method
        if ("imageViewer".equals(method, ignoreCase = true)) {
            val viewerData = GsonHolder.defaultGson.fromJson<ImageViewerData>(request.args, ImageViewerData::class.java)
            Router.getInstance()
            val postcard = Router.build("/imagereader/open")
                .withInt("index", viewerData.index)
                .withSerializable("images", viewerData.images)
            // Without events, no callback names or web view index are added, so the viewer gets
            // nothing to report back to.
            if (viewerData.events != null) {
                postcard.withString("webview_callback", viewerData.events!!.onClose)
                postcard.withString("webview_callback_2", viewerData.events!!.onSlide)
                postcard.withInt("webview_index", JsBridgeService.Holder.instance.indexOfWebView(request.webview))
            }
            postcard.navigation()
            val response = JSResponse(request)
            response.success = true
            return response
        } else if ("openNativePage".equals(request.method, ignoreCase = true)) {
            if (request.args.has("router")) { //if has "router" key, we will route to the native page
                val routerStr = request.args.get("router").asString
                return if (request.args.has("data")) { //if the args contains "data" key, we parse the key value only and ignore others
                    navigate(request.webview, routerStr, request.args.get("data").asJsonObject, request)
                } else { //else, no arguments are passed to the postcard.
                    navigate(request.webview, routerStr, null, request)
                }
            } else {
                val response = JSResponse(request)
                response.errorMessage = "Router navigation false : parse failed."
                response.success = false
                return response
            }
        }
        // Any other method name is used as a route path, e.g. method "/user/profile" with args
        // {"uid":"7"} routes there with uid as a string extra.
        return navigate(request.webview, request.method, request.args, request)
    }

    companion object {

        fun navigate(view: WebView, path: String, args: JsonObject?, request: JSRequest): JSResponse {
            Router.getInstance()
            val postcard = Router.build(path)
            // Each arg becomes an extra. A "float_bubble" key, matched in any case, is parsed into
            // a FloatBubble and stored under the lowercase name. Boolean primitives stay booleans
            // and other primitives become strings, so {"page":3,"full":true} gives page "3" and
            // full true. Objects, arrays and nulls are dropped.
            args?.entrySet()?.forEach { (key, value) ->
                when {
                    key.lowercase() == "float_bubble" -> postcard.withSerializable("float_bubble", GsonHolder.defaultGson.fromJson(value, WebReaderSource.FloatBubble::class.java))
                    value.isJsonPrimitive -> when {
                        (value as JsonPrimitive).isBoolean -> postcard.withBoolean(key, value.asBoolean)
                        else -> postcard.withString(key, value.asString)
                    }
                }
            }
            postcard.withInt("webview_index", JsBridgeService.Holder.instance.indexOfWebView(view))
            // The router's result is checked below; only a Fragment needs a host activity started
            // here.
            val fragment = postcard.navigation()
            val response = JSResponse(request)
            response.success = true
            if (fragment is Fragment) {
                val context = view.context
                val fragmentClass: Class<*> = fragment.javaClass
                val arguments = fragment.arguments
                // The host is the activity registered for this fragment class, or DefaultActivity
                // if none; the fragment's class name and arguments travel as intent extras.
                var hostActivityClass: Class<out Activity>? = LazyVisibilityFragment.fragmentHostMap[fragmentClass]
                if (hostActivityClass == null)
                    hostActivityClass = DefaultActivity::class.java
                val intent = Intent(context, hostActivityClass)
                intent.putExtra(BaseHostActivity.fragmentClassKey, fragmentClass.name)
                arguments?.let { intent.putExtras(it) }
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK, or Android throws.
                if (context !is Activity)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            return response
        }
    }
}
