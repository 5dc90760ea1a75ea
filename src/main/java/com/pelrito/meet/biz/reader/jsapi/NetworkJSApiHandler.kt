/*
 * Carries out network calls that web pages ask for through the JS bridge. handle() sends
 * "request.get", "request.post" and "request.uploadfile" to OkHttp requests built by the
 * companion's sendGet and sendPost, and both of those add the app's standard headers. Results
 * arrive later, on OkHttp threads: RequestCallback logs the timing and then calls, on the main
 * thread, the JavaScript function names the page put in NetRequestEvents. A post with files first
 * asks for camera and media permissions and passes everything on to a permission consumer. An
 * upload first GETs an OSS signature, and the same OssUploadContext goes to both the signature
 * callback and the permission consumer, from which submitOssUpload and uploadLocalFile build a
 * multipart post.
 */
package com.pelrito.meet.biz.reader.jsapi

import app.account.AccountManager
import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebView
import app.common.AppContextHolder
import app.jsbridge.JsBridgeService
import app.jsbridge2.BaseJsApi
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.lorsavio.meet.R
import com.pelrito.meet.App
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import com.pelrito.meet.biz.reader.jsbridge.JSResponse
import com.pelrito.meet.biz.reader.mvp.ReaderActivity
import com.pelrito.meet.utils.logger.LogServer
import com.pelrito.meet.utils.logger.NetworkLog
import com.pelrito.meet.widget.DpUtils
import app.common.AnalyticsHelper
import app.common.VideoCompressor
import device.DeviceUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import app.json.GsonHolder
import androidx.annotation.Keep
import app.analytics.EventType
import app.common.LogBuffer
import app.network2.HttpClientProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import prefs.Prefs
import utils.FileUtil
import app.util.LanguageUtil
import app.permission.PermissionRequester
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import kotlin.jvm.internal.Ref

class NetworkJSApiHandler : BaseJsApi() {
    /**
     * Returns as soon as the request has been started, so success means only that nothing threw
     * while it was being set up. The HTTP outcome reaches the page later through the events
     * callbacks. Exceptions thrown at once, such as RequestParseException from URL building or
     * invalid header values, are turned into errorMessage here.
     */
    override fun handle(request: JSRequest): JSResponse {
        val resp: JSResponse = JSResponse(request)
        resp.success = false
        // The method name is lowercased, so "Request.GET" and "request.get" both match the first
        // branch.
        when (request.method.lowercase(Locale.getDefault())) {
            "request.get" -> {
                val data = GsonHolder.gson.fromJson(request.args, NetRequest::class.java)

                try {
                    // The start time is taken before enqueueing, so the logged duration includes
                    // time spent waiting in OkHttp's queue as well as the network time.
                    sendGet(
                        data,
                        RequestCallback(
                            data, request.webview, System.currentTimeMillis(), "get"
                        )
                    )
                    resp.success = true
                } catch (ignored: RequestParseException) {
                    resp.success = false
                    resp.errorMessage = "Parse url error by " + ignored.message
                } catch (e: Throwable) {
                    resp.success = false
                    resp.errorMessage = e.message
                }
            }

            "request.post" -> {
                val data = GsonHolder.gson.fromJson(request.args, NetRequest::class.java)

                try {
                    // For a post with files this only starts the permission flow, so success here
                    // does not mean that a request was sent.
                    postWithPermission(
                        request,
                        data,
                        RequestCallback(
                            data, request.webview, System.currentTimeMillis(), "post"
                        )
                    )
                    resp.success = true
                } catch (ignored: RequestParseException) {
                    resp.success = false
                    resp.errorMessage = "Parse url error by " + ignored.message
                } catch (e: Throwable) {
                    resp.success = false
                    resp.errorMessage = e.message
                }
            }

            "request.uploadfile" -> {
                val data = GsonHolder.gson.fromJson(request.args, NetRequest::class.java)

                try {
                    // This enqueues the signature GET and asks for storage permissions; the upload
                    // itself starts later from those callbacks.
                    requestUpload(
                        request, data,
                        RequestCallback(
                            data, request.webview, System.currentTimeMillis(), "oss"
                        )
                    )
                    resp.success = true
                } catch (ignored: RequestParseException) {
                    resp.success = false
                    resp.errorMessage = "Parse url error by " + ignored.message
                } catch (e: Throwable) {
                    resp.success = false
                    resp.errorMessage = e.message
                }
            }

            else -> {
                // Any method name other than the three above lands here, and the page gets an
                // error instead of a callback.
                resp.success = false
                resp.errorMessage = "Method not found."
            }
        }
        return resp
    }

    /**
     * With no files, the post is sent at once with no file part. With files, nothing is sent here:
     * the request, data and callback go to the consumer subscribed to the permission result. That
     * consumer depends on the activity type. If the activity is neither a ReaderActivity nor a
     * HomeActivity, a request with files does nothing, and handle still reports success.
     */
    fun postWithPermission(
        jsRequest: JSRequest,
        data: NetRequest,
        callback: RequestCallback
    ) {
        if (data.files != null && !data.files!!.isEmpty()) {
            // shared with the permission callback
            val type = Ref.IntRef()
            // Only the first file's type decides the flow, and an explicit type of 0 is treated as
            // an image.
            type.element = data.files!![0].type
            if (type.element == 0) {
                type.element = NetRequestFile.FILE_TYPE_IMAGE
            }
            val act = jsRequest.activity
            if (act is ReaderActivity) {
                val allowPermissions: Array<String>
                // From Android 13 (TIRAMISU), media files are read through READ_MEDIA_IMAGES and
                // READ_MEDIA_VIDEO rather than READ_EXTERNAL_STORAGE, so the permission set
                // depends on the SDK level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    allowPermissions = arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                } else {
                    allowPermissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                }
                // Both the request and the result handling run on the main thread, because the
                // permission flow works with the activity.
                PermissionRequester(act)
                    .request(*allowPermissions)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ImageChooserConsumer(act, type, this, jsRequest, data, callback))
            } else if (act is HomeActivity) {
                val allowPermissions: Array<String>
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    allowPermissions = arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                } else {
                    allowPermissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                }
                PermissionRequester(act)
                    .request(*allowPermissions)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PermissionConsumer(act, type, this, jsRequest, data, callback))
            }
        } else {
            sendPost(data, callback, null)
        }
    }

    /**
     * Two things start here in parallel. One is a GET to data.host for the OSS signature. The
     * other is a storage permission request. Both finish on their own, and both callbacks receive
     * the same ossBody context, the original NetRequest and the page's callback. Only a
     * ReaderActivity gets the permission request; from any other activity only the signature GET
     * is sent.
     */
    fun requestUpload(
        jsRequest: JSRequest, data: NetRequest,
        callback: RequestCallback
    ) {
        val ossBody = OssUploadContext()

        val start = System.currentTimeMillis()

        // The signature request keeps only the host and the page's headers, so no query
        // parameters, body, files or events are carried over to it.
        val req = NetRequest(data.host, null, null, null, null, null, null)
        req.headers = data.headers

        sendGet(req, OssSignatureCallback(req, start, callback, ossBody, this, jsRequest, data))

        var perms: Array<String>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms = arrayOf<String>(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            perms = arrayOf<String>(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // For any other activity, or none, the cast gives null and the let block below is skipped.
        val act = jsRequest.activity as? ReaderActivity
        act?.let {
            PermissionRequester(act)
                .request(*perms)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OssUploadConsumer(act, ossBody, this, jsRequest, data, callback))
        }
    }

    @Keep
    class NetRequestFile {
        var id: String = ""
        var type: Int = FILE_TYPE_IMAGE

        var width: Int = 0
        var height: Int = 0

        companion object {
            const val FILE_TYPE_IMAGE: Int = 1
            const val FILE_TYPE_VIDEO: Int = 2
        }
    }

    /**
     * Serialized to JSON and passed to the page's onResponse function when the status is not 200,
     * so the page must tell failures apart from response text itself.
     */
    @Keep
    class FailedResponse(var errorMsg: String, var requestFailed: Boolean = true)

    /**
     * Arguments of every request. host may already hold a path and a query string. params are
     * added as query parameters. bodyType "form/data" selects URL-encoded form encoding. events
     * holds the names of the JS functions to call. The copy constructor shares the same JsonObject
     * and list instances with the source.
     */
    @Keep
    class NetRequest(
        internal var host: String,
        internal var headers: JsonObject? = null,
        internal var params: JsonObject? = null,
        internal var body: JsonObject? = null,
        internal var bodyType: String? = null,
        internal var files: List<NetRequestFile>? = null,
        internal var events: NetRequestEvents? = null
    ) {
        constructor(request: NetRequest) : this(
            request.host,
            request.headers,
            request.params,
            request.body,
            request.bodyType,
            request.files,
            request.events
        )
    }

    @Keep
    inner class FileChooseResponse(
        internal var id: String? = null,
        internal var img: String? = null
    )

    /**
     * OkHttp calls these methods on its own threads, so every evaluateJavascript call is moved to
     * the main thread, where WebView calls belong. If the page gave no function name for an
     * outcome, that outcome is only logged.
     */
    class RequestCallback(
        var request: NetRequest,
        var webview: WebView,
        var startTime: Long,
        var tag: String
    ) : Callback {
        override fun onResponse(call: Call, response: Response) {
            val log = NetworkLog(
                request.host, response.code,
                System.currentTimeMillis() - startTime
            )

            LogServer.instance.log(EventType.Network, log)

            // Only exactly 200 counts as success. A 204 or 302, for example, sends
            // FailedResponse("http error: 204") to onResponse, not to onError.
            if (response.code != 200) {
                AndroidSchedulers.mainThread().scheduleDirect {
                    request.events?.onResponse?.let {
                        webview.evaluateJavascript(
                            "$it(${GsonHolder.gson.toJson(FailedResponse("http error: ${response.code}"))})",
                            null
                        )
                    }
                }
            } else {
                // The body is read on the OkHttp thread before the switch to the main thread.
                // gson.toJson turns the text into a quoted, escaped JS string literal, so the page
                // receives a string and not parsed JSON. A missing body becomes the literal null.
                val text = response.body?.string()
                AndroidSchedulers.mainThread().scheduleDirect {
                    request.events?.onResponse?.let {
                        webview.evaluateJavascript("$it(${GsonHolder.gson.toJson(text)})", null)
                    }
                }
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            // A status of -1 in the network log marks a request that failed before any response
            // arrived.
            val log = NetworkLog(
                request.host, -1,
                System.currentTimeMillis() - startTime
            )

            LogServer.instance.log(EventType.Network, log)
            AndroidSchedulers.mainThread().scheduleDirect {
                request.events?.onError?.let {
                    // Only IO failures such as timeouts or DNS errors reach onError. HTTP error
                    // statuses go to onResponse instead.
                    webview.evaluateJavascript("$it(${GsonHolder.gson.toJson(e.localizedMessage)})", null)
                }
            }
        }
    }

    @Keep
    inner class NetRequestEvents {
        var onError: String? = null
        var onResponse: String? = null
        var onFileChoosen: String? = null
    }

    class RequestParseException : Exception()

    /**
     * Shared by the signature callback and the permission consumer. submitOssUpload does nothing
     * until both ossBody and filePath have been filled in.
     */
    class OssUploadContext {
        var ossBody: OssSignatureResponseBody? = null

        var filePath: String? = null
    }

    @Keep
    class OssSignatureResponse(var code: String?, var data: OssSignatureResponseBody?)

    @Keep
    class OssSignatureResponseBody(
        var accessKeyId: String?,
        var callback: String?,
        var dir: String?,
        var expire: String?,
        var host: String?,
        var policy: String?,
        var signature: String?
    ) {
        /**
         * The signature and callback fields are not checked, so a signature response with those
         * fields empty still counts as ready.
         */
        fun ready(): Boolean {
            return (!host.isNullOrEmpty() && !accessKeyId.isNullOrEmpty() && !host.isNullOrEmpty()
                    && !dir.isNullOrEmpty() && !policy.isNullOrEmpty())
        }
    }

    @Keep
    class FileBody(
        var fileId: String, var fileName: String,
        var fileBody: RequestBody
    )

    /**
     * Returns quietly unless the signature is present and ready and a file path is set, so each
     * side of the upload flow can call it, and only a call with the full context goes on to
     * upload.
     */
    fun submitOssUpload(
        ctx: OssUploadContext, jsReqData: JSRequest,
        jsReq: NetRequest, req: Callback
    ) {
        if (null == ctx.ossBody) return

        if (!ctx.ossBody!!.ready()) return

        if (ctx.filePath.isNullOrEmpty()) return

        // keeps the local file's extension in the OSS object key
        var postfix = ""

        val path = ctx.filePath!!

        /**
         * The extension is taken after the last dot of the whole path; for example, "/x/clip.mp4"
         * gives ".mp4". A path with no dot gives an empty postfix.
         */
        val idx = path.lastIndexOf(".")
        if (idx > 0) {
            postfix = path.substring(idx)
        }

        /**
         * The upload goes to the host returned with the signature, not to the page's original
         * host.
         */
        val netReq = NetRequest(ctx.ossBody!!.host!!, null, null, null, null, null, null)

        val body = JsonObject()
        body.addProperty("ossaccessKeyId", ctx.ossBody!!.accessKeyId)
        body.addProperty("policy", ctx.ossBody!!.policy)
        body.addProperty("signature", ctx.ossBody!!.signature)
        /**
         * The object key is dir + device id + "-" + current millis + postfix; for example, dir
         * "u/" gives "u/<id>-1234.mp4". ready() has already ensured that dir is not empty.
         */
        body.addProperty(
            "key",
            (ctx.ossBody!!.dir.plus("") + DeviceUtil.getAndroidId() + "-" + System.currentTimeMillis() + postfix)
        )
        body.addProperty("callback", ctx.ossBody!!.callback)
        netReq.body = body
        /**
         * The files are copied because uploadLocalFile reads files[0], and the events are copied
         * so that the response and preview callbacks reach the page.
         */
        netReq.files = jsReq.files
        netReq.events = jsReq.events

        uploadLocalFile(jsReqData, netReq, req, ctx.filePath)
    }

    /**
     * Requires data.files to hold at least one entry, because only files[0] is used. Videos are
     * handed to VideoCompressor with FileUploadCallback, and this method returns without sending
     * anything itself. Other files are posted as one multipart part. Large jpg or png images are
     * re-encoded first. Because Glide's submit().get() blocks, the image path must not run on the
     * main thread.
     */
    fun uploadLocalFile(
        jsRequest: JSRequest?, data: NetRequest,
        req: Callback, path: String?
    ) {
        if (null == path) return

        val file: NetRequestFile = data.files!![0]

        // held in a Ref so the video compression callback works on the same file
        val filef = Ref.ObjectRef<File>()
        filef.element = File(path)

        if (file.type == NetRequestFile.FILE_TYPE_VIDEO) {
            val compress = VideoCompressor()
            compress.compress(
                jsRequest!!.activity, path,
                FileUploadCallback(file, filef, this, data, req, jsRequest)
            )
            return
        } else {
            // 限制图片最大2M
            if (filef.element.length() > 1024 * 1024 * 2 && isImageFile(path)) {
                val activity = jsRequest!!.activity
                // Glide decodes the image scaled to fit within 2400x2400 pixels, which is then
                // written as JPEG at quality 85 under uploadCacheDir with a millis-based name.
                val bitmap = Glide.with(activity).asBitmap().load(path).submit(2400, 2400).get()
                val newpath = uploadCacheDir + File.separator + System.currentTimeMillis() + ".jpg"
                val newfile = FileUtil.createFile(newpath)
                val os = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os)
                val compressed = os.toByteArray()
                try {
                    FileUtil.writeFile(newfile, compressed, compressed.size)
                } catch (e: IOException) {
                }
                filef.element = File(newpath)
            }
        }

        // The part is named after the page's file id, carries the real file name and is typed as
        // application/octet-stream.
        val reqFile = FileBody(file.id,
            filef.element.name,
            RequestBody.create("application/octet-stream".toMediaTypeOrNull(), filef.element)
        )

        sendPost(data, req, reqFile)

        // After the post is enqueued, the same file is loaded at the page's width and height into
        // ImageToBase64Target, which is given the onFileChoosen name and the file entry.
        jsRequest?.let {
            val webview = jsRequest.webview
            val onFileChoosen = data.events?.onFileChoosen
            Glide.with(webview)
                .load(filef.element)
                .override(file.width, file.height)
                .into(ImageToBase64Target(webview, onFileChoosen, this, file))
        }
    }

    companion object {
        /**
         * Kept under the app's internal files directory. The value is computed once, when the
         * companion is first used, so AppContextHolder.context must already be set by then.
         */
        val uploadCacheDir: String =
            AppContextHolder.context.filesDir.toString() + File.separator + "uploadcache"

        /**
         * The check is case-sensitive and accepts only all-lowercase or all-uppercase jpg, jpeg
         * and png, so ".Jpg" or ".webp" is not counted as an image.
         */
        fun isImageFile(path: String?): Boolean {
            return path != null && (path.endsWith(".jpg") || path.endsWith(".JPG")
                    || path.endsWith(".jpeg") || path.endsWith(".JPEG") || path.endsWith(".png")
                    || path.endsWith(".PNG"))
        }

        @Throws(UnsupportedEncodingException::class)
        fun toQueryString(json: JsonObject?): String {
            if (null == json) return ""

            val kvArgs = StringBuilder()

            for (key in json.keySet()) {
                val ele = json.get(key)
                if (null == ele || ele.isJsonNull) {
                    continue
                }

                kvArgs.append("&").append(key).append("=")
                kvArgs.append(URLEncoder.encode(ele.getAsString(), "UTF-8"))
            }

            val str = kvArgs.toString()
            return str
        }

        @Throws(UnsupportedEncodingException::class)
        fun buildUrl(hostAndPath: String, params: JsonObject?): String {
            var hostAndPath = hostAndPath
            val arg = toQueryString(params)
            if (hostAndPath.contains("?")) {
                hostAndPath += arg
            } else {
                val idx = arg.indexOf("&")
                if (idx >= 0) {
                    hostAndPath = StringBuilder()
                        .append(hostAndPath)
                        .append(arg, 0, idx)
                        .append("?")
                        .append(arg, idx + 1, arg.length)
                        .toString()
                } else {
                    hostAndPath += arg
                }
            }

            return hostAndPath
        }

        /**
         * URL errors are thrown at once as RequestParseException. Everything after enqueue happens
         * on OkHttp threads through the callback. The page's headers are added first, and the app
         * headers are then added with add(), so a header name used by both is sent twice.
         */
        fun sendGet(requestData: NetRequest, callback: Callback) {
            val url: String

            try {
                url = buildUrl(requestData.host, requestData.params)
            } catch (e: Throwable) {
                throw RequestParseException()
            }

            LogBuffer.log("REQ get $url", "header->${requestData.headers}")

            val builder: Headers.Builder = Headers.Builder()

            if (null != requestData.headers) {
                for (key in requestData.headers!!.keySet()) {
                    builder.add(key, requestData.headers!!.get(key).getAsString())
                }
            }

            // The is_anchor header is true only for a logged-in user whose userType converts to 2;
            // otherwise it is false.
            var isAnchor = false
            val accInfo = AccountManager.accountInfo
            if (accInfo != null) {
                val spt = accInfo.userInfo?.userType
                if (spt != null) {
                    isAnchor = spt.toInt() == 2
                }
            }

            val utmSource = AnalyticsHelper.getUtmSource()
            // When the URL is not on the whitelist, the android-id header below is still sent, but
            // with an empty value.
            val androidId = DeviceUtil.getAndroidId()
            // the device id and the user's token go only to the app's own host (the JS API whitelist's)
            val ownHost = JsBridgeService.Holder.instance.isInJSApiWhiteList(null, url)
            // 基础头信息

            builder.add("android-id", if (ownHost) androidId else "")
            builder.add("chn-id", LogServer.channelId)
            builder.add("lan-id", LogServer.launchId ?: "")
            builder.add("lang", App.instance!!.resources.getString(R.string.language))
            builder.add("pkg", "com.lorsavio.meet")
            // 渠道信息
            builder.add("utm-source", utmSource ?: "")

            builder.add("af_adgroup_id", AnalyticsHelper.getAdgroupId() ?: "")
            builder.add("af_adset", AnalyticsHelper.getAdset() ?: "")
            builder.add("af_adset_id", AnalyticsHelper.getAdsetId() ?: "")
            builder.add("af_status", AnalyticsHelper.getAfStatus() ?: "")
            builder.add("af_agency", AnalyticsHelper.getAgency() ?: "")
            builder.add("af_channel", AnalyticsHelper.getAfChannel() ?: "")
            builder.add("campaign", AnalyticsHelper.getCampaign() ?: "")
            builder.add("campaign_id", AnalyticsHelper.getCampaignId() ?: "")
            // 设备信息
            builder.add("model", Build.MODEL)
            builder.add("sys_lan", LanguageUtil.getLanguageCode())
            builder.add("destiny", DpUtils.getDestiny().toString())
            builder.add("is_anchor", isAnchor.toString())
            // 应用信息
            builder.add("ver", "1.5.6")
            // 用户信息
            val sign = if (ownHost && AccountManager.accountInfo != null) ("Bearer " + AccountManager.accountInfo.token) else ""
            // Empty when the host is not whitelisted or no account is logged in, so an
            // Authorization header is always present.
            builder.add("Authorization", sign)

            val request = Request.Builder()
            request.url(url)
            request.headers(builder.build())
            request.method("GET", null)

            // GETs always use the plain client, even for the OSS signature request.
            val client: OkHttpClient = HttpClientProvider.getPlainClient()
            val call: Call = client.newCall(request.build())
            call.enqueue(callback)
        }

        /**
         * Sends a smaller header set than sendGet: no attribution, language-code, density or
         * is_anchor headers, and the utm source is read from prefs instead of AnalyticsHelper.
         * With a bodyFile, the body is multipart and the long client is used; without one,
         * bodyType decides between form encoding and JSON.
         */
        fun sendPost(requestData: NetRequest, callback: Callback, bodyFile: FileBody?) {
            val url: String
            try {
                url = buildUrl(requestData.host, requestData.params)
            } catch (e: Throwable) {
                throw RequestParseException()
            }

            val builder: Headers.Builder = Headers.Builder()

            if (null != requestData.headers) {
                for (key in requestData.headers!!.keySet()) {
                    builder.add(key, requestData.headers!!.get(key).getAsString())
                }
            }

            // 基础头信息
            var utm = Prefs.getString(App.instance, "SUGAR_Setting", "utm_source", "")
            // A stored literal string "null" is sent as an empty utm-source.
            if ("null" == utm) {
                utm = ""
            }

            val androidId = DeviceUtil.getAndroidId()
            // the device id and the user's token go only to the app's own host (the JS API whitelist's)
            val ownHost = JsBridgeService.Holder.instance.isInJSApiWhiteList(null, url)

            builder.add("android-id", if (ownHost) androidId else "")
            builder.add("chn-id", LogServer.channelId)
            builder.add("lan-id", LogServer.launchId ?: "")
            builder.add("lang", App.instance!!.resources.getString(R.string.language))
            builder.add("pkg", "com.lorsavio.meet")
            builder.add("ver", "1.5.6")
            builder.add("utm-source", utm)
            // 设备信息
            builder.add("model", Build.MODEL)
            // 用户信息
            val sign = if (ownHost && AccountManager.accountInfo != null) ("Bearer " + AccountManager.accountInfo.token) else ""

            builder.add("Authorization", sign)

            // File uploads use the long client, while plain posts share the same client as GETs.
            val client: OkHttpClient = if (bodyFile != null) {
                HttpClientProvider.getLongClient()
            } else {
                HttpClientProvider.getPlainClient()
            }

            val reqBody: RequestBody
            // 带文件则用multipart
            if (null != bodyFile) {
                // The body fields go in first as text parts and the file part goes last. Values
                // are flattened with getAsString, so nested JSON values would throw here.
                val multiBuilder = MultipartBody.Builder()
                multiBuilder.setType(MultipartBody.FORM)

                if (null != requestData.body) {
                    for (key in requestData.body!!.keySet()) {
                        val value = requestData.body!!.get(key)
                        if (null != value)
                            multiBuilder.addFormDataPart(
                                key, value.getAsString()
                            )
                    }
                }

                val part: MultipartBody.Part = MultipartBody.Part.createFormData(
                    bodyFile.fileId,
                    bodyFile.fileName,
                    bodyFile.fileBody
                )

                multiBuilder.addPart(part)

                reqBody = multiBuilder.build()
            } else {
                // 普通请求
                if ("form/data" == requestData.bodyType) {
                    // Only the exact bodyType "form/data" gives a URL-encoded form, and that path
                    // reads body fields directly. Any other value, or none, sends the body as
                    // JSON.
                    val formBuilder = FormBody.Builder()

                    for (key in requestData.body!!.keySet()) {
                        val value = requestData.body!!.get(key)
                        if (null != value) {
                            formBuilder.add(key, value.getAsString())
                        }
                    }

                    reqBody = formBuilder.build()
                } else {
                    val json = requestData.body
                    val str: String = GsonHolder.gson.toJson(json)
                    // toRequestBody() is called without a media type, so the body supplies no
                    // Content-Type; a JSON null body is sent as the text "null".
                    reqBody = str.toRequestBody()
                }
            }

            // The log is written after the body has been built, so it can include the file part's
            // length, or null when there is no file.
            LogBuffer.log(
                "REQ post $url",
                "header->${requestData.headers} body->${requestData.body} bodyFile->${bodyFile?.fileBody?.contentLength()}"
            )

            val request: Request.Builder = Request.Builder()
            request.url(url)
            request.headers(builder.build())
            request.method("POST", reqBody)
            val call: Call = client.newCall(request.build())
            call.enqueue(callback)
        }
    }
}
