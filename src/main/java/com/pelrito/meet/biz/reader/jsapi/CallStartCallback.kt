/*
 * Starts a call once a UserInfo lookup returns. It builds a Call from the stored request's
 * activity and the target id held in a shared reference, then hands the Call to the video call
 * manager.
 */
package com.pelrito.meet.biz.reader.jsapi

import android.webkit.ValueCallback
import app.call.event.VideoCallManager
import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.liv.model.Call
import com.pelrito.meet.biz.reader.jsbridge.JSRequest
import kotlin.jvm.internal.Ref

class CallStartCallback(private val request : JSRequest, private val toUserId: Ref.ObjectRef<String>) : ValueCallback<UserInfo> {
    override fun onReceiveValue(it: UserInfo?) {
        val call = Call()
        call.activity = request.activity
        call.toUserId = toUserId.element
        // A null UserInfo leaves unitPrice null, and the call is still placed.
        call.unitPrice = it?.unitPrice ?: null
        call.callType = 1
        call.callSource = 2
        VideoCallManager.SingletonHolder.instance.callUser(call)
    }
}
