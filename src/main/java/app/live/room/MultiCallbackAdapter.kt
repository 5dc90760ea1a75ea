/*
 * One class serving three interfaces, each casting target to a different type. accept treats
 * target as a list of LogServer events and runs each event's success callback. onVisibilityChanged
 * treats it as a GameRoomView whose toolbar and shadow follow the keyboard. test treats it as a
 * UserInfoWidget and compares user ids. Only the method matching the target's real type can run
 * without a ClassCastException.
 */
package app.live.room

import android.view.View
import app.common.KeyboardWatcher
import app.rx.ConsumerCallback
import functions.ValueConsumer
import com.pelrito.meet.biz.live.widget.UserInfoWidget
import com.pelrito.meet.utils.logger.LogServer

class MultiCallbackAdapter(
    val target: Any
) : KeyboardWatcher.KeyboardListener, ConsumerCallback, ValueConsumer {

    /**
     * The list is indexed at 0 first, so an empty target list throws IndexOutOfBoundsException
     * before any callback runs.
     */
    override fun accept(requestBody: Any) {
        val logEvents = target as ArrayList<LogServer.LogEvent>
        requestBody.toString()
        val listSize = logEvents.size

        logEvents[0].subtype
        logEvents[0].log_type

        // Events with no callback are passed over.
        logEvents.forEach { logEvent ->
            logEvent.callback?.onSuccess()
            logEvent.subtype
            logEvent.log_type
            logEvent.sec_id
        }
    }

    /**
     * Acts only when the keyboard flag differs from toolbar.keyboardActive, so repeated
     * notifications with the same state do nothing. On a change, the shadow appears with the
     * keyboard and the toolbar's translationY is reset to 0.
     */
    override fun onVisibilityChanged(height: Int, oldHeight: Int, animate: Boolean) {
        val roomView = target as GameRoomView
        if (roomView.binding!!.toolBar!!.keyboardActive != animate) {
            roomView.binding!!.toolBar!!.keyboardActive = animate

            roomView.binding!!.shadowView!!.visibility = if (animate) View.VISIBLE else View.GONE
            roomView.binding!!.toolBar!!.translationY = 0.0f
        }
    }

    /**
     * True only when the string equals the widget's current user id, and a widget without userInfo
     * yields null, which never equals the non-null String.
     */
    override fun test(userId: Any): Boolean {
        val userInfoWidget = target as UserInfoWidget
        val userId = userId as String

        if (userId == userInfoWidget.userInfo?.userId) {
            return true
        }
        return false
    }
}
