/*
 * Handles a user-info response for HomeActivity: after the base handler's onResponse, a response
 * with code 0 and non-null data puts that user's avatar thumbnail URL in the club view.
 */
package app.home.handlers

import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.network.BaseResponse
import app.network2.BaseResponseHandler

class ClubAvatarCallback(val activity: HomeActivity) : BaseResponseHandler<Any?>() {

    override fun onResponse(response: Any?) {
        val userInfo = response as BaseResponse<UserInfo>?
        super.onResponse(userInfo)
        if (userInfo != null && userInfo.code == 0 && userInfo.data != null) {
            val avatarUrl = userInfo.data!!.avatarThumbUrl
            activity.binding!!.clubView.setImage(avatarUrl)
        }
    }
}
