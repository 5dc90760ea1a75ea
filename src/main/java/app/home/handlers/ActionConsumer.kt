/*
 * Serves as both an RxJava Consumer and an input-dialog result listener. accept branches on the
 * type code and casts target and data to what each branch needs, while input changes always go to
 * a UIBehaviorJSApiHandler target.
 */
package app.home.handlers

import com.pelrito.meet.biz.home.main.HomeActivity
import com.pelrito.meet.biz.reader.jsapi.UIBehaviorJSApiHandler
import app.recommend.RecommendBroadcasterDialog
import clicklisteners.MultiActionClickListener
import socket.WebSocketService
import io.rong.imkit.fragment.StrangerFoldConversationListFragment
import io.reactivex.functions.Consumer
import app.input.InputDialogViewModel

class ActionConsumer(val target: Any, val type: Int) : Consumer<Any?>, InputDialogViewModel.ResultListener {

    override fun accept(data: Any?) {
        when (type) {
            0 -> {
                val activity: HomeActivity = target as HomeActivity
                val count = data as Int
                activity.unreadMessageCount = count
                val tabBar = activity.tabBar!!
                val messageTabIndex = activity.indexOfTab("message")
                // The badge sums unread messages and missed calls; HomeCountListener updates the
                // other count and shows the same sum.
                tabBar.updateBadge(messageTabIndex, activity.unreadMessageCount + activity.missCallCount)
            }
            1 -> {
                val dialog: RecommendBroadcasterDialog = target as RecommendBroadcasterDialog
                // Any emission rebinds the action button to a MultiActionClickListener of type 5.
                val flag = data as Boolean?
                dialog.binding.actionButton.setOnClickListener(MultiActionClickListener(dialog, 5))
            }
            3 -> {
                val service: WebSocketService = target as WebSocketService
                val flag = data as Boolean?
                service.connect()
            }
            else -> {
                // Any type other than 0, 1 and 3, including 2, treats data as a nullable String.
                StrangerFoldConversationListFragment.F(target as StrangerFoldConversationListFragment, data as String?)
            }
        }
    }

    override fun onInputChanged(source: Int, inputHeight: Int, text: String?) {
        UIBehaviorJSApiHandler.dispatchInputEvent(target as UIBehaviorJSApiHandler, source, text, inputHeight)
    }
}
