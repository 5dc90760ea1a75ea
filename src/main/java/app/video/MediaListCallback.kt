/*
 * Handles the upload-media response: only when the code is 0 and data is a non-empty list does it
 * post a MediaListTask to the Android main thread; otherwise it does nothing after the base
 * handling.
 */
package app.video

import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler

class MediaListCallback(val presenter: VideoInteractivePresenter) :
    BaseResponseHandler<BaseResponse<*>>() {
    override fun onResponse(response: BaseResponse<*>?) {
        super.onResponse(response)
        if (null != response && response.code == 0 && null != response.data) {
            // Data that is not an ArrayList throws ClassCastException here.
            val list = response.data as ArrayList<*>
            if (!list.isEmpty()) {
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(MediaListTask(response, presenter))
            }
        }
    }
}
