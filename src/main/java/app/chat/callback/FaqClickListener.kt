/*
 * Handles a tap on one option in a service message's nested FAQ list. It gets the CsInfo and the
 * outer CsAdapter from the ActionBinding that CsAdapter set as the FaqAdapter's listener, then
 * acts on the option's handleType. Type 1 shows an alert for the strategy's customer-service id,
 * type 3 opens the option's URL as a web page, and any other type appends the question as a user
 * row and the answer as a reply row to the outer list, then scrolls to the bottom.
 */
package app.chat.callback

import android.view.View
import app.chat2.ChatManager
import app.webdialog.JsBridge
import com.pelrito.meet.App
import com.pelrito.meet.biz.customerservice.info.AnswerInfo
import com.pelrito.meet.biz.customerservice.info.CsInfo
import com.pelrito.meet.biz.customerservice.info.FaqInfo
import com.pelrito.meet.biz.customerservice.info.UserEventHandle
import com.pelrito.meet.biz.strategy.StrategyManager
import java.util.UUID

/**
 * position indexes the CsInfo's faqInfoList, not the outer chat list.
 */
class FaqClickListener(private val owner: FaqAdapter.FaqViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With no listener nothing happens; a listener that is not an ActionBinding makes the cast
        // throw.
        owner.adapter.listener?.let {
            val binding = it as ActionBinding
            val target = binding.target
            val host = binding.host
            val rcInfo = target as CsInfo
            (rcInfo.faqInfoList[position] as FaqInfo).apply {
                if (handleType == 1) {
                    val cid = StrategyManager.instance.strategy.customerServiceId
                    ChatManager.showAlert(cid, "VIP Service")
                } else if (handleType == 3) {
                    // Each tap passes a fresh random UUID as the page's package name.
                    val packageName = UUID.randomUUID().toString()
                    JsBridge.openTppPage(App.ActivityStack.currentActivity,
                        (rcInfo.faqInfoList[position] as FaqInfo).toUrl, packageName,
                        "faq"
                    )
                } else {
                    //action bind postion view q and a item
                    val question = (rcInfo.faqInfoList[position] as FaqInfo).question.replace("*", "")
                        .trim { it <= ' ' }

                    val userq = UserEventHandle(question)
                    host.items?.add(userq)
                    host.items?.apply {
                        // The new last index is reported with notifyItemInserted.
                        host.notifyItemInserted(this.size - 1)
                    }
                    // Added after the question so the two rows appear in order, question then
                    // answer.
                    val answer = AnswerInfo(rcInfo.faqInfoList[position] as FaqInfo)
                    host.items?.add(answer)
                    host.items?.apply {
                        host.notifyItemInserted(this.size - 1)
                    }
                    //click user select faq to trigger scroll bottom
                    host.listener?.scrollToBottom()
                }
            }
        }
    }
}
