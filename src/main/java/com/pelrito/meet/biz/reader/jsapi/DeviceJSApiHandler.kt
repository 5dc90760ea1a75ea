/*
 * Routes JavaScript bridge calls from a web view to device features, picking the branch by the
 * request's method name without regard to case. Arguments arrive as JSON in request.args and are
 * parsed with Gson into the small nested classes; results go back as JSON trees in response.data.
 * Two pieces of state live on the handler instance across calls: an in-memory map for "session"
 * storage and the loading dialog currently shown. Because of that, hideloadingcover only affects a
 * cover made by an earlier showloadingcover on the same instance. Image loading finishes after
 * handle has already returned, through ImageCallbackImpl.
 */
package com.pelrito.meet.biz.reader.jsapi

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import androidx.annotation.Keep
import app.avatar.Base64ImageTarget
import app.avatar.ImageCallback
import app.avatar.OssImageUrl
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.pelrito.meet.biz.image.ImageFailed
import com.pelrito.meet.biz.image.ImageResponse
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse
import com.pelrito.meet.utils.logger.LogServer
import app.dialog.LoadingDialogController
import app.friend.DispatchTask
import app.json.GsonHolder
import app.jsbridge2.BaseJsApi
import app.live.LiveRoomTask
import app.quaterio.NetworkStateReceiver
import io.reactivex.android.schedulers.AndroidSchedulers
import app.settings.AppSettings
import java.util.Locale
import kotlin.system.exitProcess

class DeviceJSApiHandler : BaseJsApi() {
    // Items stored with type "session" are kept in memory only
    private val sessionStorage = HashMap<String, String>()
    /**
     * Only one reference is kept: a second showloadingcover overwrites it, and hideloadingcover
     * dismisses whichever dialog was stored last, then clears it.
     */
    private var loadingCover: LoadingDialogController? = null


    override fun handle(request: JSRequest): JSResponse {
        val response = JSResponse(request)
        // Failure is the default, so any branch that does not set the flag itself, and any unknown
        // method, reports success=false.
        response.success = false

        // Locale.ROOT makes "getImage" and "GETIMAGE" both become "getimage" whatever the device
        // language, so the match does not depend on locale-specific case rules.
        when (request.method.lowercase(Locale.ROOT)) {
            "exitapp" -> {
                // The process ends here with status 0, so this branch never returns a response.
                exitProcess(0)
            }
            "keepalive" -> {
                //DO NOTHING
                response.success = true
            }

            "showloadingcover" -> {
                response.success = true
                // The dialog is attached to the calling activity and shown at once.
                loadingCover = LoadingDialogController(request.activity).apply { show() }
            }
            "hideloadingcover" -> {
                response.success = true
                // When no cover is stored, nothing happens and the call still reports success.
                loadingCover?.apply {
                    dismiss()
                    loadingCover = null
                }
            }
            "getnetworktype" -> {
                val cm = request.webview.context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                // activeNetworkInfo is null when no network is active, and that null is passed on
                // to parseNetworkInfo unchanged.
                val info: NetworkInfo? = cm.activeNetworkInfo
                val state = NetworkStateReceiver.parseNetworkInfo(info)
                response.data = GsonHolder.defaultGson.toJsonTree(state)
                response.success = true
            }
            "clipboard.get" -> {
                response.success = true
                val clipboard = request.activity.getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager
                // Only the first item of the primary clip is read; an empty clipboard or an item
                // without text yields "", so the page always gets a value field.
                val item = clipboard.primaryClip?.getItemAt(0)
                val value = item?.text?.toString() ?: ""
                val result = ClipboardResult(value)
                response.data = GsonHolder.defaultGson.toJsonTree(result)
            }
            "clipboard.put" -> {
                response.success = true
                // A missing "value" argument leaves the clipboard unchanged but still reports
                // success.
                val value = request.args["value"]
                if (value != null) {
                    val clipboard = request.activity.getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                    // asString takes the text of a JSON primitive, so a number such as 42 is
                    // copied as "42".
                    val clip = ClipData.newPlainText("Label", value.asString)
                    clipboard.setPrimaryClip(clip)
                }
            }
            "getimage" -> {
                response.success = true
                // These are the bridge arguments (imageUrl plus events.onImageLoaded), parsed into
                // the nested ImageRequest rather than the image-module class built below.
                val params = GsonHolder.noEscapeGson
                    .fromJson(request.args, ImageRequest::class.java)
                // Width and height are passed as 0, so on this path the size check below does not
                // call override.
                val imageRequest = com.pelrito.meet.biz.image.ImageRequest(
                    params.imageUrl, 0, 0
                )
                val callback = ImageCallbackImpl(
                    request,
                    params
                )
                val url = imageRequest.url
                // The !! is reached only after the emptiness check, so a null or empty url never
                // throws here; Glide receives an empty string instead.
                val model: Any = if (!TextUtils.isEmpty(url)) OssImageUrl(url!!) else ""
                val builder = Glide.with(request.webview.context)
                    .load(model)
                if (imageRequest.width != 0 && imageRequest.height != 0) {
                    builder.override(imageRequest.width, imageRequest.height)
                }
                // The load runs asynchronously: handle returns success before the image arrives,
                // and the outcome reaches the page through ImageCallbackImpl.
                builder.into(Base64ImageTarget(callback, imageRequest))
            }
            "setaccountid" -> {
                response.success = true
                val params = GsonHolder.defaultGson.fromJson(request.args, DataNumRequest::class.java)
                if (params != null) {
                    params.data?.toLong()
                }
            }

            "storage.getitem" -> {
                response.success = true
                val params = GsonHolder.defaultGson.fromJson(request.args, StorageEvent::class.java)
                // A null type or any other spelling falls through to persistent settings;
                // "Session" also matches because case is ignored.
                if (params.type.equals("session", true)) {
                    val value = sessionStorage[params.name] ?: ""
                    val result = StorageResult(value)
                    response.data = GsonHolder.defaultGson.toJsonTree(result)
                } else {
                    // Persistent items are stored under a fixed prefix, so a page item named
                    // "theme" becomes prefix+"theme" in AppSettings.Store. A request without a
                    // name throws here, whereas setitem and removeitem skip such a request.
                    val key = params.SETTING_PREFIX + params.name!!
                    val value = AppSettings.Store.getString(key, "")
                    val result = StorageResult(value)
                    response.data = GsonHolder.defaultGson.toJsonTree(result)
                }
            }
            "storage.setitem" -> {
                response.success = true
                val params = GsonHolder.defaultGson.fromJson(request.args, StorageEvent::class.java)
                // Missing arguments or a missing name make the call do nothing, but it still
                // reports success.
                if (params != null && params.name != null) {
                    if (!params.type.isNullOrEmpty() && params.type.equals("session", true)) {
                        // A null value is stored as "", so a later getitem cannot tell it apart
                        // from an empty string.
                        sessionStorage[params.name!!] = params.value ?: ""
                    } else {
                        val key = params.SETTING_PREFIX + params.name!!
                        AppSettings.Store.putString(key, params.value ?: "")
                    }
                }
            }
            "storage.removeitem" -> {
                response.success = true
                val params = GsonHolder.defaultGson.fromJson(request.args, StorageEvent::class.java)
                if (params != null && params.name != null) {
                    if (!params.type.isNullOrEmpty() && params.type.equals("session", true)) {
                        sessionStorage.remove(params.name!!)
                    } else {
                        val key = params.SETTING_PREFIX + params.name!!
                        // Persistent removal writes "" instead of deleting the key, so a later
                        // getitem returns "" just as for a key that was never set.
                        AppSettings.Store.putString(key, "")
                    }
                }
            }
            "settings.setitems" -> {
                response.success = true
                // keyValuePair is a JSON object of strings. Its keys are written without the
                // storage prefix, so they address AppSettings.Store keys directly.
                val value = request.args["keyValuePair"]
                if (value != null) {
                    val map = GsonHolder.defaultGson.fromJson<HashMap<String, String>>(
                        value,
                        StringMapType().type
                    )
                    map?.forEach {
                        val key: String = it.key
                        val v: String = it.value
                        // A failed write for one key is swallowed, so the remaining pairs are
                        // still written.
                        try {
                            AppSettings.Store.putString(key, v)
                        } catch (t: Throwable) {

                        }
                    }
                }
            }
            "settings.getitems" -> {
                response.success = true
                val result = HashMap<String, String>()
                // keyNameList is a JSON array of key names, each mapped to its stored string or to
                // "" when the read throws. For example, ["a","b"] can give {"a":"x","b":""}.
                val value = request.args["keyNameList"]
                if (value != null) {
                    val list = GsonHolder.defaultGson.fromJson<ArrayList<String>>(
                        value,
                        StringListType().type
                    )
                    list?.forEach {
                        try {
                            result[it] = AppSettings.Store.getString(it, "")
                        } catch (t: Throwable) {
                            result[it] = ""
                        }

                    }
                }
                // When keyNameList is absent, the page receives an empty object {}.
                response.data = GsonHolder.defaultGson.toJsonTree(result)
            }
            "setmobile" -> {
                val mobile = GsonHolder.defaultGson.fromJson(
                    request.args, DataStrRequest::class.java
                )
                if (mobile != null) {
                    val data = mobile.data
                    if (data != null) {
                        LogServer.serverUrl
                    }
                }
                response.success = true
            }
            "setchannelid" -> {
                val channelId = GsonHolder.defaultGson.fromJson(
                    request.args, DataStrRequest::class.java
                )
                if (channelId != null) {
                    val data = channelId.data
                    if (data != null) {
                        LogServer.serverUrl
                        // Only a non-null data string updates LogServer.channelId; success is
                        // reported either way.
                        LogServer.channelId = data
                    }
                }
                response.success = true
            }
            else -> {
                response.success = false
            }
        }
        return response
    }

    /**
     * These TypeToken subclasses carry the full generic type, so Gson builds an ArrayList<String>
     * or a HashMap<String, String> rather than a raw collection.
     */
    class StringListType : TypeToken<ArrayList<String>>()

    class StringMapType : TypeToken<HashMap<String, String>>()

    @Keep
    class ClipboardResult(internal var value: String)

    /**
     * Expected argument shape: {"imageUrl": "...", "events": {"onImageLoaded": "..."}}.
     */
    @Keep
    class ImageRequest(
        var imageUrl: String,
        var events: ImageRequestEvent
    )

    @Keep
    class ImageRequestEvent(var onImageLoaded: String)

    @Keep
    class StorageResult(internal var value: String)

    @Keep
    class StorageEvent {
        /**
         * Gson skips transient fields, so JSON input can neither set nor read this prefix.
         */
        @Transient
        internal val SETTING_PREFIX = "5F63BBCA314E0AD79FAD033E5EB17D34"

        internal var type: String? = null
        internal var name: String? = null
        internal var value: String? = null
    }


    /**
     * Hands Glide's outcome back to the main thread. Both outcomes are posted with the original
     * request and the parsed arguments: code 2 with the response on success, and code 1 with the
     * error on failure.
     */
    class ImageCallbackImpl(
        private val request: JSRequest,
        val imageRequest: ImageRequest
    ) : ImageCallback {
        override fun onImageResponse(response: ImageResponse) {
            AndroidSchedulers.mainThread().scheduleDirect(
                DispatchTask(
                    request, 2, imageRequest, response
                )
            )
        }

        override fun onImageFailed(error: ImageFailed) {
            AndroidSchedulers.mainThread().scheduleDirect(
                LiveRoomTask(
                    request, 1, imageRequest, error
                )
            )
        }
    }

    @Keep
    class DataStrRequest {
        internal var data: String? = null
    }

    @Keep
    class DataNumRequest {
        /**
         * When data is absent from the JSON it stays 0, while an explicit JSON null sets it to
         * null.
         */
        internal var data: Long? = 0
    }


    @Keep
    class LoginLog {
        /**
         * The timestamp, in milliseconds since the epoch, is taken when the instance is
         * constructed.
         */
        internal var tm: Long = System.currentTimeMillis()
    }
}
