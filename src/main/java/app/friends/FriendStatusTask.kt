/*
 * Updates online statuses in place on the adapter's own Friend objects and redraws only the rows
 * whose status changed.
 */
package app.friends

import com.pelrito.meet.biz.im.friends.Friend
import com.pelrito.meet.biz.im.friends.FriendsViewController
import com.pelrito.meet.network.BaseResponse

/**
 * The online statuses of the friends near the visible rows (user id to status), on the main
 * thread: each listed friend's row shows its new status.
 */
class FriendStatusTask(private val kind: Int, private val callback: FriendSyncCallback, private val response: BaseResponse<*>) : Runnable {
    override fun run() {
        // Data that is not a map ends the run before the refresh time is recorded.
        val statuses = response.data as? Map<*, *> ?: return
        val presenter = callback.presenter
        presenter.lastRefreshTime = System.currentTimeMillis()
        val adapter = (presenter.viewDelegate as? FriendsViewController)?.adapter ?: return
        adapter.items.forEachIndexed { position, item ->
            val friend = item as? Friend ?: return@forEachIndexed
            // Friends missing from the map, or with a non-string status, keep their status.
            val status = statuses[friend.userId] as? String ?: return@forEachIndexed
            if (status != friend.onlineStatus) {
                friend.onlineStatus = status
                adapter.notifyItemChanged(position)
            }
        }
    }
}
