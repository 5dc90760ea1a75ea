/*
 * Handles the user fetch started by requestVideoMedia. On a response with code 0 and non-null
 * data, it joins the given mediaList with the fetched media and keeps only "video" items. It turns
 * each into an "upload_success" MediaUpload and hands the list to the callback on the main thread.
 * Any other response leaves the callback uncalled.
 */
package com.pelrito.meet.biz.liv.usercenter.profile.mvp

import android.webkit.ValueCallback
import app.network2.BaseResponseHandler
import com.pelrito.meet.biz.entity.Media
import com.pelrito.meet.network.BaseResponse

class VideoMediaCallback(
    private val uploadCallback: ValueCallback<ArrayList<MediaUpload>>,
    private val mediaList: List<Media>?
) : BaseResponseHandler<BaseResponse<List<Media>>>() {

    public override fun onResponse(response: BaseResponse<List<Media>>?) {
        super.onResponse(response)
        if (response != null && 0 == response.code && response.data != null) {
            val existingMedia = ArrayList<Media>()
            // The given list comes before the fetched media, with no removal of duplicates. A null
            // mediaList throws here.
            existingMedia.addAll(mediaList!!)
            existingMedia.addAll(response.data!!)
            val receiveList = ArrayList<MediaUpload>()
            for (item in existingMedia) {
                if ("video" == item.mediaType) {
                    val mediaUpload =
                        MediaUpload(item.mediaId, item.mediaType, item.thumbUrl, "", "upload_success")
                    mediaUpload.coins = item.coins
                    mediaUpload.remoteMiddleUrl = item.middleThumbUrl
                    mediaUpload.remoteLargeUrl = item.mediaUrl
                    receiveList.add(mediaUpload)
                }
            }
            // Delivery is posted to the main thread rather than called directly here.
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect {
                // The list is delivered even when it is empty.
                uploadCallback.onReceiveValue(receiveList)
            }
        }
    }
}
