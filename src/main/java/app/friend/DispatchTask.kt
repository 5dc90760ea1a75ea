/*
 * Runs one of three deferred jobs chosen by kind, with the receiver and both arguments cast to the
 * types that kind expects. Kind 0 saves a user to the store, kind 1 updates a video upload view
 * once an upload returns, and any other kind sends an image result to a web view as JSON. Callers
 * must pass matching types, because a mismatch fails with a cast exception inside run.
 */
package app.friend

import android.content.Context
import android.text.TextUtils
import app.common.ToastHelper
import app.db.UserInfoStore
import app.json.GsonHolder
import app.jsbridge.JsBridgeService
import app.profile.upload.VideoUploadListener
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.image.ImageResponse
import com.pelrito.meet.biz.liv.usercenter.profile.widget.VideoUploadCallback
import com.pelrito.meet.biz.reader.jsapi.DeviceJSApiHandler
import com.pelrito.meet.biz.reader.jsbridge.JSRequest

class DispatchTask(private val receiver: Any, private val kind: Int, private val arg1: Any?, private val arg2: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val cache = receiver as FriendCache
                val context = arg1 as Context
                val info = arg2 as UserInfo
                // Any exception from saving is swallowed, so a failed write is never reported back
                // to whoever queued the task.
                try {
                    UserInfoStore.saveUserInfo(context, info)
                } catch (e: Exception) {
                }
            }
            1 -> {
                val cb = receiver as VideoUploadCallback
                val poster = arg1 as String?
                val videoUrl = arg2 as String?
                if (TextUtils.isEmpty(poster) || TextUtils.isEmpty(videoUrl)) {
                    ToastHelper.show("Upload failed.")
                    cb.videoView.showState("upload_before", null as String?)
                } else {
                    val videoView = cb.videoView
                    // The success state, with the poster, is shown only while the view is visible;
                    // the data below is passed on either way.
                    if (videoView.visible) {
                        videoView.showState("upload_success", poster)
                    }
                    val uploadView = cb.videoView
                    // With uploading set, poster and URL are stored on the view through
                    // setUploadData; otherwise the listener, if any, gets the URL with the view
                    // and its status.
                    if (uploadView.uploading) {
                        uploadView.setUploadData(poster, videoUrl)
                    } else {
                        val listener = uploadView.uploadStatusListener
                        if (listener != null) {
                            (listener as VideoUploadListener).uploadVideo(uploadView.selfView, videoUrl, uploadView.uploadStatus)
                        }
                    }
                }
            }
            else -> {
                val request = receiver as JSRequest
                val imageRequest = arg1 as DeviceJSApiHandler.ImageRequest
                val response = arg2 as ImageResponse
                // The response is serialized with the shared Gson and emitted as the request's
                // onImageLoaded event on its web view.
                JsBridgeService.emitEvent(request.webview, imageRequest.events.onImageLoaded, GsonHolder.gson.toJson(response))
            }
        }
    }
}
