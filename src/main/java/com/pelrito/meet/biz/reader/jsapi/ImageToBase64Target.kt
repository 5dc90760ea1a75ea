/*
 * A Glide target that turns a loaded image into a JPEG data URI. It hands that URI to
 * ChooseFileResultTask, which answers the page's file request on the main thread.
 */
package com.pelrito.meet.biz.reader.jsapi

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.webkit.WebView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.ByteArrayOutputStream

class ImageToBase64Target(val webview : WebView, val callbackId : String?, val handler: NetworkJSApiHandler, val reqItem : NetworkJSApiHandler.NetRequestFile ): CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Only bitmap-backed drawables are handled; any other drawable produces no reply to the
        // page.
        if(resource is BitmapDrawable){
            val byteArrayOutputStream = ByteArrayOutputStream()
            val bitmap = resource.bitmap
            // Re-encodes at JPEG quality 70 whatever the source format was, which is why the data
            // URI below always declares image/jpeg.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            byteArrayOutputStream.close()

            // 将 Base64 数据保存到一个字符串中
            val base64 = "data:image/jpeg;base64, " + Base64.encodeToString(byteArray, Base64.DEFAULT)
            // Posted to the main thread, where the WebView must be used, so the task runs later
            // rather than inside this callback.
            AndroidSchedulers.mainThread().scheduleDirect(ChooseFileResultTask(webview, callbackId, handler,reqItem, base64))
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        TODO("not implemented")
    }
}
