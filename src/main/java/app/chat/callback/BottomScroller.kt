/*
 * Scrolls the chat list to its last row, index presenter itemCount minus one, when the adapter
 * asks for a scroll to the bottom.
 */
package app.chat.callback

import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrito.meet.biz.customerservice.CsActivity

class BottomScroller(private val mLayoutManager: LinearLayoutManager, private val activity: CsActivity)
    : CsAdapter.BottomScrollListener {
    override fun scrollToBottom() {
        mLayoutManager.scrollToPositionWithOffset((activity.presenter!!.itemCount - 1), Int.MIN_VALUE)
    }
}
