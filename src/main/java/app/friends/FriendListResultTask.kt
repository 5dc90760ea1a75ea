/*
 * Runs on the main thread after a friend list request: the loading indicators end for every
 * answer, but only a code-0 answer touches the rows, the refresh timestamps and the empty view.
 */
package app.friends

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrito.meet.biz.im.friends.Friend
import com.pelrito.meet.biz.im.friends.FriendListAdapter
import com.pelrito.meet.biz.im.friends.FriendsViewController
import com.pelrito.meet.network.BaseResponse

/**
 * The friend list answer, on the main thread: the pull-to-refresh ends, a successful answer
 * replaces the rows (the list is built on the first answer), and the empty picture shows when
 * there are no friends. [request] is the handle the load was started with.
 */
class FriendListResultTask(
    private val callback: FriendListCallback,
    private val response: BaseResponse<*>?,
    private val request: FriendListData?
) : Runnable {

    override fun run() {
        val presenter = callback.presenter
        // Without a FriendsViewController nothing runs, not even the end of refreshing.
        val controller = presenter.viewDelegate as? FriendsViewController ?: return
        controller.binding.refreshLayout.endRefreshing()
        controller.binding.refreshLayout.endLoadingMore()
        controller.loadMoreTriggered = false
        // A failed or missing answer keeps the current rows and timestamps.
        if (response == null || response.code != 0) return
        presenter.lastRefreshTime = System.currentTimeMillis()
        // The heartbeat time is set to the same instant as the refresh time.
        presenter.lastHeartbeatTime = presenter.lastRefreshTime
        val friends = ArrayList<Friend>()
        (response.data as? List<*>)?.filterIsInstanceTo(friends)
        val adapter = controller.adapter
        if (adapter == null) {
            val created = FriendListAdapter(controller.fragment.requireContext(), friends)
            created.friendsListener = controller
            created.actionListener = controller
            controller.adapter = created
            controller.binding.list.layoutManager = LinearLayoutManager(controller.fragment.context)
            controller.binding.list.adapter = created
        } else {
            // Later answers replace the adapter's items in place instead of building a new
            // adapter.
            adapter.updateItems(friends as ArrayList<Any?>)
        }
        controller.binding.backButton.visibility = if (friends.isEmpty()) View.VISIBLE else View.GONE
    }
}
