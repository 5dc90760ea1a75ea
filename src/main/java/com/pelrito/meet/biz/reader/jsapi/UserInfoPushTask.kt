/*
 * Serializes the UserInfo with the non-escaping Gson and emits it through the bridge event named
 * by the request's onUserInfo field. Gson turns a null user into the JSON literal null.
 */
package com.pelrito.meet.biz.reader.jsapi

import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import app.json.GsonHolder
import app.jsbridge.JsBridgeService

class UserInfoPushTask(private val request : JSRequest, private val userInfoRequest: LivChatJSApiHandler.UserInfoRequest, private val userInfo : UserInfo?) : Runnable {
    override fun run() {
        JsBridgeService.emitEvent(request.webview, userInfoRequest.events.onUserInfo, GsonHolder.noEscapeGson.toJson(userInfo))
    }
}
