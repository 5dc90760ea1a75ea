/*
 * Runs the image flow for an activity: picking, square cropping, checking the file, and a signed
 * multipart upload to an object-storage host. requestOssSignature comes first. Its handler stores
 * ossSignature and posts PickMediaRunnable on the main thread. The activity then routes results
 * into handleActivityResult. A picked image goes to UCrop, and the crop output goes to
 * validateAndUpload. That queues an UploadRunnable on the io scheduler, which in turn calls
 * uploadToOss. Progress and failures reach the shared callback field, but uploadToOss does nothing
 * while ossSignature is null or has an empty host, so the signature must be fetched first.
 */
package upload

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import kotlin.jvm.internal.Ref
import androidx.fragment.app.FragmentActivity
import app.account.AccountManager
import app.common.ToastHelper
import app.dispatch.ServiceFactory
import app.live.CallbackDispatcherSix
import app.live.CallbackDispatcherThree
import app.live.ErrorCallbackForwarder
import app.live.ResponseCallbackRelayLite
import app.network2.BaseResponseHandler
import app.retrofit.RetrofitProvider
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.pelrito.meet.biz.reader.jsapi.NetworkJSApiHandler
import com.pelrito.meet.network.BaseResponse
import com.pelrito.meet.network.upload.OssUploadResult
import com.yalantis.ucrop.UCrop
import app.network.GsonConverterFactory
import io.reactivex.internal.observers.LambdaObserver
import okhttp3.MultipartBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.File
import java.util.Objects

/**
 * The activity launches UCrop and supplies the app-specific pictures directory that receives
 * cropped files.
 */
class ImageUploader(val activity: FragmentActivity) {

    /**
     * onUploadStart runs on an io thread inside UploadRunnable. onCropped runs on the thread that
     * called validateAndUpload. onUploaded and the response-driven onError run on the main thread.
     */
    interface UploadCallback {
        fun onUploadStart(path: String)
        fun onCropped(path: String)
        fun onUploaded(localPath: String, filename: String)
        fun onError()
    }

    var callback: UploadCallback? = null
    /**
     * Written by OssSignatureCallback and read only by uploadToOss.
     */
    var ossSignature: NetworkJSApiHandler.OssSignatureResponseBody? = null
    private lateinit var photoUri: Uri

    fun handleActivityResult(
        requestCode: Int,
        result: Intent?,
        requestFile: NetworkJSApiHandler.NetRequestFile?
    ) {
        // Any exception thrown by a branch, including a failed !! read, is printed and swallowed,
        // so the caller gets no signal.
        try {
            when (requestCode) {
                // Result of a crop. A missing intent or a missing output URI ends the call without
                // any callback.
                UCrop.REQUEST_CROP -> {
                    if (result == null) return
                    if (UCrop.getOutput(result) == null) return
                    val resultUri = UCrop.getOutput(result)!!
                    validateAndUpload(resultUri, requestFile)
                }

                // Shows the message of the Throwable that UCrop put in the intent. A null intent,
                // error or message throws and ends in the catch below.
                UCrop.RESULT_ERROR -> {
                    val ex = UCrop.getError(result!!)!!
                    ToastHelper.show(ex.message!!)
                }

                // Request code 1001 brings picked media under "extra_result_media". A null list
                // counts as empty, and only the first entry is cropped.
                1001 -> {
                    if (result == null || requestFile == null) return
                    val medias = result.getParcelableArrayListExtra<LocalMedia>(
                        "extra_result_media"
                    ) ?: ArrayList()
                    if (medias.isEmpty()) return
                    val cropUri = Uri.parse(medias[0].path)
                    // Gives a name such as fr_crop_<millis>.jpg, so each crop started in a
                    // different millisecond gets its own file.
                    val fileName = String.format("fr_crop_%s.jpg", System.currentTimeMillis())
                    val storage = File(
                        activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        fileName
                    )
                    val destinationUri = Uri.fromFile(storage)
                    // Square crop capped at 800 by 800 pixels. Its result comes back to the
                    // activity with UCrop.REQUEST_CROP, which the first branch handles.
                    UCrop.of(cropUri, destinationUri)
                        .withAspectRatio(1f, 1f)
                        .withMaxResultSize(800, 800)
                        .start(activity)
                }

                1002 -> {
                    if (result != null) {
                        return
                    }
                    // photoUri is never assigned, so this read throws and is caught below
                    val destinationUri = photoUri
                }

                1 -> {}
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * An image path with request type 1 passes directly. A type 2 request passes only when the
     * size in KB is above 0 and below 20900. Anything else reports onError and stops before
     * the upload is posted.
     */
    fun validateAndUpload(outputUri: Uri, requestFile: NetworkJSApiHandler.NetRequestFile?) {
        // valid is cleared unless the request is type 1 and the path ends in an image suffix. The
        // block below can set it true again only for type 2.
        var valid = true
        val path = outputUri.path.orEmpty()
        if (requestFile == null
            || requestFile.type != 1
            || !isImageFile(path)
        ) {
            valid = false
        }
        // Type 2 files are accepted only when their size is within the limit
        if (!valid && requestFile != null
            && requestFile.type == 2
            && !TextUtils.isEmpty(path)
        ) {
            // Integer division to KB. A 10,485,760-byte file gives 10240 and passes. A 900-byte
            // file gives 0 and is rejected, and so is a missing file, because File.length()
            // returns 0 for it. The largest accepted size is 20899 KB.
            val size = File(path).length() / 1024
            valid = size > 0 && size < 20900
        }
        if (!valid) {
            callback?.onError()
            return
        }
        // onCropped fires before the upload is queued. The upload then runs on an io thread with
        // no delay, unlike the three-second delay in DelayedUploadCallback.
        callback?.onCropped(path)
        // requestFile is non-null here because both routes that leave valid true require it.
        io.reactivex.schedulers.Schedulers.io().scheduleDirect(
            UploadRunnable(path, this, requestFile!!, Ref.ObjectRef<File>().apply { element = File(path) })
        )
    }

    /**
     * With no signature or an empty host, the call returns without reporting onError.
     */
    fun uploadToOss(localPath: String?, fileBody: NetworkJSApiHandler.FileBody?) {
        val signature = ossSignature ?: return
        if (TextUtils.isEmpty(signature.host)) {
            return
        }
        val builder = MultipartBody.Builder()
        // accessKeyId, policy and signature must all be set, or the !! reads throw before any
        // request is made.
        builder.setType(MultipartBody.FORM)
            .addFormDataPart("ossaccessKeyId", signature.accessKeyId!!)
            .addFormDataPart("policy", signature.policy!!)
            .addFormDataPart("signature", signature.signature!!)
        // For example, dir "img/" and fileName "a.png" give lastIndex 1, suffix ".png" and a key
        // of "img/<millis>.png". The name ".png" has lastIndex 0, so it gets no suffix. If dir or
        // fileName is empty, the key stays "".
        var key = ""
        val dir = signature.dir
        val fileName = fileBody?.fileName
        if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(fileName)) {
            val lastIndex = fileName?.lastIndexOf(".") ?: -1
            var suffix = ""
            if (lastIndex > 0) {
                suffix = fileName!!.substring(lastIndex)
            }
            key = StringBuilder(dir!!)
                .append(System.currentTimeMillis())
                .append(suffix).toString()
        }
        builder.addFormDataPart("key", key).addFormDataPart("callback", signature.callback!!)
        // The file part takes fileBody.fileId as its form field name and fileName as its filename.
        val part = MultipartBody.Part.createFormData(
            fileBody!!.fileId,
            fileName,
            fileBody.fileBody!!
        )
        builder.addPart(part)
        val key1 = builder.build()
        val host = signature.host!!
        // Success means code 0 with non-null data. onUploaded is then reported only when localPath
        // is non-empty, so an empty localPath gives no callback at all.
        val callback = object : BaseResponseHandler<Any?>() {
            override fun onResponse(t: Any?) {
                val response = t as BaseResponse<OssUploadResult>?
                super.onResponse(response)
                if (response == null || response.code != 0 || response.data == null) {
                    this@ImageUploader.callback?.onError()
                    return
                }
                if (!TextUtils.isEmpty(localPath)) {
                    val result = response.data
                    this@ImageUploader.callback?.onUploaded(localPath!!, result!!.filename)
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                this@ImageUploader.callback?.onError()
            }
        }
        // One Retrofit instance is cached per host
        val retrofit = RetrofitProvider.retrofits[host] ?: run {
            // Used only when this host has no cached instance yet. If no converter is configured
            // it falls back to a fresh Gson converter, and clientFactory must already be set or
            // the !! read throws.
            val converterFactory = RetrofitProvider.converterFactory
                ?: GsonConverterFactory(
                    Gson()
                )
            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl(host)
            retrofitBuilder.client(Objects.requireNonNull(
                RetrofitProvider.clientFactory!!.mainHttp(),
                "client == null"
            ))
            retrofitBuilder.addConverterFactory(converterFactory)
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            retrofitBuilder.baseUrl(host)
            val builder2 = retrofitBuilder.build()
            RetrofitProvider.retrofits[host] = builder2
            builder2
        }

        val service = retrofit.create(EventHandler::class.java)
        // Prefixes the account token with "Bearer ". With no account, an empty string is sent.
        val token = if (AccountManager.accountInfo == null) {
            ""
        } else {
            StringBuilder("Bearer ").append(AccountManager.accountInfo!!.token).toString()
        }
        // The request is subscribed on the io scheduler and observed on the main thread. Results
        // and errors go to the dispatchers built around the handler above.
        service.uploadFile(token, key1)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                LambdaObserver(
                    CallbackDispatcherThree(5, callback),
                    CallbackDispatcherSix(5, callback),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            )
    }

    /**
     * Fetches a signature. Its handler stores the signature and then posts the next step for
     * requestFile on the thread from io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
     */
    fun requestOssSignature(requestFile: NetworkJSApiHandler.NetRequestFile) {
        val callback = OssSignatureCallback(requestFile, this)
        val retrofit = ServiceFactory.create(
            "https://api.service.example", "HOST",
            "https://api.service.example", EventHandler::class.java
        )
        // Both the item and error dispatchers wrap the same OssSignatureCallback.
        retrofit.requestSignature()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                LambdaObserver(
                    ErrorCallbackForwarder(3, callback),
                    ResponseCallbackRelayLite(3, callback),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            )
    }

    /**
     * Carries the pending requestFile so that the step after the signature knows which request to
     * serve.
     */
    private class OssSignatureCallback(
        private val requestFile: NetworkJSApiHandler.NetRequestFile?,
        private val uploader: ImageUploader
    ) : BaseResponseHandler<Any?>() {

        override fun onResponse(t: Any?) {
            val response = t as BaseResponse<*>?
            super.onResponse(response)
            // A failed response reports onError and then falls through. ossSignature is
            // overwritten with whatever data holds, null included, and PickMediaRunnable is still
            // posted.
            if (response == null || response.code != 0 || response.data == null) {
                uploader.callback?.onError()
            }
            uploader.ossSignature =
                response?.data as NetworkJSApiHandler.OssSignatureResponseBody?
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(
                PickMediaRunnable(requestFile, uploader)
            )
        }

        /**
         * A transport error reports onError only. ossSignature is left as it was, and nothing is
         * posted.
         */
        override fun onError(t: Throwable) {
            super.onError(t)
            uploader.callback?.onError()
        }
    }

    companion object {
        /**
         * The match is case-sensitive against exact all-lower or all-upper suffixes. "a.JPG"
         * passes, "a.Jpg" and "a.gif" fail, and null fails.
         */
        fun isImageFile(path: String?): Boolean {
            return path != null && (path.endsWith(".jpg")
                    || path.endsWith(".JPG")
                    || path.endsWith(".jpeg")
                    || path.endsWith(".JPEG")
                    || path.endsWith(".png")
                    || path.endsWith(".PNG"))
        }
    }
}
