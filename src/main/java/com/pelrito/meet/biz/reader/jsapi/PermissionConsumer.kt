/*
 * When the first permission is granted, requests media read permissions suited to the Android
 * version. It then listens on a fresh pendingResult subject of the activity and maps its emissions
 * with PermissionResultMapper(2). The resulting paths go to PictureCheckConsumer on the io
 * scheduler for checking and upload.
 */
package com.pelrito.meet.biz.reader.jsapi

import android.os.Build
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import app.permission.PermissionRequester
import dispatch.PermissionResultMapper

class PermissionConsumer(
    private val activity : HomeActivity,
    private val type : kotlin.jvm.internal.Ref.IntRef,
    private val handler: NetworkJSApiHandler,
    private val request: JSRequest,
    private val requestData: NetworkJSApiHandler.NetRequest,
    private val callback : okhttp3.Callback
) : io.reactivex.functions.Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        // continue only when the permission was granted
        if (granted) {
            // From Android 13 (TIRAMISU) media access uses READ_MEDIA_IMAGES and READ_MEDIA_VIDEO;
            // older versions use the external storage read and write permissions.
            val permissions : Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            // A new subject is set on every call. A PublishSubject does not replay, so only values
            // emitted after the subscription below reach PictureCheckConsumer.
            activity.pendingResult = io.reactivex.subjects.PublishSubject.create()
            PermissionRequester(activity).request(*permissions).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe()
            val resultCallback = activity.pendingResult
            val flowable = resultCallback!!
            val mapper = PermissionResultMapper(2)
            val onCompleteFlowable = flowable.map(mapper)

            onCompleteFlowable.observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(PictureCheckConsumer(type, handler, request, requestData, callback))
        }
    }
}
