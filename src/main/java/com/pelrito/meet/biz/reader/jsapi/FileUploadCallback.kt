/*
 * Takes the path of a chosen file and wraps it as an octet-stream body. It then posts that body
 * with the original request data and, when a JSRequest is present, tells the page on the main
 * thread that a file was chosen.
 */
package com.pelrito.meet.biz.reader.jsapi

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

import android.webkit.ValueCallback
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import java.io.File

class FileUploadCallback(
    private val reqItem : NetworkJSApiHandler.NetRequestFile,
    private val file : kotlin.jvm.internal.Ref.ObjectRef<File>,
    private val handler : NetworkJSApiHandler,
    private val requestData: NetworkJSApiHandler.NetRequest,
    private val callback : okhttp3.Callback,
    private val request: JSRequest?
) : ValueCallback<String> {
    override fun onReceiveValue(it: String?) {
        // A null path throws here, because of the `!!`.
        val f = File(it!!)
        val body = f.asRequestBody("application/octet-stream".toMediaType())
        val fileBody = NetworkJSApiHandler.FileBody(reqItem.id, file.element.name, body)
        NetworkJSApiHandler.sendPost(requestData, callback, fileBody)
        // The choose event is scheduled right after sendPost is called, not after the upload
        // completes.
        request?.let {
            //file choose callback
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(FileChooseRunnable(it.webview, requestData.events?.onFileChoosen, handler, reqItem))
        }
    }
}
