/*
 * Holds one photo or video entry for the profile media lists: id, type, remote URL, local path and
 * upload state. The companion gathers the count limits and checks whether paid media is allowed.
 * It also starts user fetches whose results go through PhotoMediaCallback or VideoMediaCallback,
 * turns UpdateMediaResult lists into uploads, and logs events. coins and the extra URLs are body
 * properties, so data-class equals, hashCode and copy ignore them.
 */
package com.pelrito.meet.biz.liv.usercenter.profile.mvp

import android.text.TextUtils
import android.webkit.ValueCallback
import app.account.AccountManager
import app.analytics.EventType
import app.config.RemoteConfig
import app.network2.SocialApi
import com.pelrito.meet.biz.entity.Media
import com.pelrito.meet.biz.registration.UpdateMediaResult
import com.pelrito.meet.utils.logger.ClientEventLog
import com.pelrito.meet.utils.logger.LogServer
import androidx.annotation.Keep

@Keep
data class MediaUpload(
    var mediaId: String = "",
    var mediaType: String? = "", // photo/video
    var remoteUrl: String? = "",
    var localPath: String? = "",
    var uploadType: String? = "" // upload_before, upload_success
) {

    companion object {

        const val PHOTO_COUNT_LIMIT = 9
        const val VIDEO_COUNT_LIMIT = 9

        /**
         * FREE_PHOTO_COUNT_LIMIT (6) plus FEE_PHOTO_COUNT_LIMIT (3) adds up to PHOTO_COUNT_LIMIT
         * (9). The video limits have the same sums.
         */
        const val FREE_PHOTO_COUNT_LIMIT = 6
        const val FREE_PHOTO_COUNT_MIN = 3
        const val FREE_VIDEO_COUNT_LIMIT = 6
        const val FREE_VIDEO_COUNT_MIN = 1

        const val FEE_PHOTO_COUNT_LIMIT = 3
        const val FEE_VIDEO_COUNT_LIMIT = 3

        const val FEEDBACK_PHOTO_COUNT_LIMIT = 5

        /**
         * Returns true only if all three checks pass: userType is 2, the "fee_media" setting is 1,
         * and grade is at least "fee_media_lowest_grade". For example, with a lowest grade of 3,
         * grade 2 gives false and grade 3 gives true. A null grade counts as 0.
         */
        fun isFeeMediaAllowed(): Boolean {
            if (AccountManager.accountInfo?.userInfo?.userType != 2) {
                return false
            }
            if (RemoteConfig.Holder.instance.getInt(1, "fee_media") != 1) {
                return false
            }
            val lowestGrade = RemoteConfig.Holder.instance.getInt(0, "fee_media_lowest_grade")
            val grade = AccountManager.accountInfo?.userInfo?.grade ?: 0
            if (grade < lowestGrade) {
                return false
            }
            return true
        }

        fun requestPhotoMedia(callback: ValueCallback<ArrayList<MediaUpload>>, mediaList: List<Media>?) {
            // With no account or no userInfo the uid is "", and the fetch is still sent. mediaList
            // must not be null if the response succeeds, because the callback dereferences it with
            // !!.
            val uid = if (AccountManager.accountInfo != null && AccountManager.accountInfo!!.userInfo != null) AccountManager.getUserId() else ""
            SocialApi.fetchUserById(uid, PhotoMediaCallback(callback, mediaList))
        }

        fun requestVideoMedia(callback: ValueCallback<ArrayList<MediaUpload>>, mediaList: List<Media>?) {
            val uid = if (AccountManager.accountInfo != null && AccountManager.accountInfo!!.userInfo != null) AccountManager.getUserId() else ""
            SocialApi.fetchUserById(uid, VideoMediaCallback(callback, mediaList))
        }

        /**
         * A null or empty status, errCode or errMsg is stored as "". extData is stored as given.
         */
        fun logFeeMediaEvent(extData: String, status: String?, errCode: String?, errMsg: String?) {
            val log = ClientEventLog()
            log.event = "fee_media"
            log.extData = extData
            log.extData1 = if (TextUtils.isEmpty(status)) "" else status!!
            log.extData2 = if (TextUtils.isEmpty(errCode)) "" else errCode!!
            log.extData3 = if (TextUtils.isEmpty(errMsg)) "" else errMsg!!
            LogServer.instance.logByType(EventType.ClientEvent, log)
        }

        /**
         * Each result becomes an "upload_success" entry with thumbUrl as remoteUrl and an empty
         * localPath. Only "photo" entries are kept. A null list gives an empty list, and the
         * callback runs at once on the caller's thread even when the list is empty.
         */
        fun filterPhotoUploads(callback: ValueCallback<ArrayList<MediaUpload>>, updateMediaResults: List<UpdateMediaResult>?) {
            val mediaUploadList = arrayListOf<MediaUpload>()
            if (updateMediaResults != null) {
                for (item in updateMediaResults) {
                    val mediaUpload =
                        MediaUpload(item.mediaId, item.mediaType, item.thumbUrl, "", "upload_success")
                    if ("photo" == item.mediaType) {
                        mediaUpload.coins = item.coins
                        mediaUpload.remoteMiddleUrl = item.middleThumbUrl
                        mediaUpload.remoteLargeUrl = item.mediaUrl
                        mediaUploadList.add(mediaUpload)
                    }
                }
            }
            callback.onReceiveValue(mediaUploadList)
        }

        /**
         * An empty entry in the "upload_before" state, with no id, type or URLs.
         */
        fun createPendingUpload(): MediaUpload {
            return MediaUpload("", "", "", "", "upload_before")
        }

        /** The grid's "add" tile: a slot not yet uploaded (createPendingUpload). */
        fun addPlaceholder(): MediaUpload = createPendingUpload()

        /**
         * Same as filterPhotoUploads, but it keeps only "video" entries.
         */
        fun filterVideoUploads(callback: ValueCallback<ArrayList<MediaUpload>>, updateMediaResults: List<UpdateMediaResult>?) {
            val mediaUploadList = arrayListOf<MediaUpload>()
            if (updateMediaResults != null) {
                for (item in updateMediaResults) {
                    val mediaUpload =
                        MediaUpload(item.mediaId, item.mediaType, item.thumbUrl, "", "upload_success")
                    if ("video" == item.mediaType) {
                        mediaUpload.coins = item.coins
                        mediaUpload.remoteMiddleUrl = item.middleThumbUrl
                        mediaUpload.remoteLargeUrl = item.mediaUrl
                        mediaUploadList.add(mediaUpload)
                    }
                }
            }
            callback.onReceiveValue(mediaUploadList)
        }
    }

    /**
     * Stays -1 until it is copied from a media item's coins.
     */
    var coins: Int = -1

    var remoteMiddleUrl: String? = ""

    var remoteLargeUrl: String? = ""

    var ossFilename: String? = ""

    /**
     * Lists only the constructor fields, so coins and the middle and large URLs do not appear.
     */
    override fun toString(): String {
        return "MediaUpload(mediaId=$mediaId, mediaType=$mediaType, remoteUrl=$remoteUrl, localPath=$localPath, uploadType=$uploadType)"
    }
}
