/*
 * Handles a video upload response: on code 0 with data present it logs a fee_video_upload event
 * with the slot position and passes the media to filterVideoUploads through a VideoListCallback;
 * any other response, including null, resets the adapter's add slot to an empty video.
 */
package app.profile.upload

import com.pelrito.meet.biz.liv.usercenter.profile.mvp.MediaUpload
import com.pelrito.meet.network.BaseResponse

class VideoUploadTask(
    val adapter: VideoUploadCallback,
    val response: BaseResponse<MutableList<MediaUpload>>?,
    val position: Int
) : Runnable {

    override fun run() {
        val callback = adapter
        val response = response
        val position = position
        if (response != null && response.code == 0 && response.data != null) {
            if (response.data == null) {
                response.data = ArrayList()
            }
            MediaUpload.logFeeMediaEvent("fee_video_upload", position.toString(), "", "")
            MediaUpload.filterVideoUploads(VideoListCallback(callback), response.data as List<com.pelrito.meet.biz.registration.UpdateMediaResult>?)
        } else {
            VideoListAdapter.resetAddSlot(callback.presenter)
        }
    }
}
