/*
 * Receives a looked-up UserInfo, which may be null, and schedules UserInfoPushTask on the main
 * thread to send it to the page.
 */
package com.pelrito.meet.biz.reader.jsapi

import android.webkit.ValueCallback
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.reader.jsbridge.JSRequest

class UserInfoCallback(private val request: JSRequest, private val userInfoRequest: LivChatJSApiHandler.UserInfoRequest) : ValueCallback<UserInfo> {
    override fun onReceiveValue(it: UserInfo?) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(UserInfoPushTask(request, userInfoRequest, it))
    }
}
