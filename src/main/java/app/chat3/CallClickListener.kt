/*
 * Starts a video call to userId when a view is clicked: it builds a Call carrying the controller's
 * activity and the user id, sets its unit price, type and source, and hands it to the
 * VideoCallManager singleton. A null or empty userId makes the click do nothing.
 */
package app.chat3

import android.text.TextUtils
import android.view.View
import app.account.AccountManager
import app.account.util.ContentLengthResolver
import app.call.event.VideoCallManager
import com.pelrito.meet.biz.liv.model.Call

class CallClickListener(val view: ConversationController, val userId: String?) : View.OnClickListener {
    override fun onClick(v: View) {
        val c = view
        val uid = userId
        if (TextUtils.isEmpty(uid)) return
        var unitPrice: Int? = null
        var call: Call? = null
        // Type-two accounts take the price from the signed-in user's unitPrice, left null when
        // account info is missing; other accounts use the controller's unreadCount.
        if (ContentLengthResolver.isTypeTwoAccount()) {
            call = Call()
            call.activity = c.activity
            call.toUserId = uid
            if (AccountManager.getAccountInfo() != null && AccountManager.getAccountInfo()!!.userInfo != null) {
                unitPrice = AccountManager.getAccountInfo()!!.userInfo!!.unitPrice
            }
        } else {
            call = Call()
            call.activity = c.activity
            call.toUserId = uid
            unitPrice = c.unreadCount
        }
        call.unitPrice = unitPrice
        call.callType = 1
        call.callSource = 1
        VideoCallManager.SingletonHolder.instance.callUser(call)
    }
}
