/*
 * Handles row clicks for normal leaderboard rows. It takes the item at the holder's current layout
 * position and passes its user to the room callbacks, doing nothing if either is null.
 */
package live.rank

import android.view.View
import app.live.LiveRoomCallbacks
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser

class RankItemClickListener(
    val adapter: LeaderboardAdapter,
    val holder: LeaderboardAdapter.NormalRankHolder,
    val listener: LiveRoomCallbacks?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val item = adapter.getItem(holder.layoutPosition)
        if (item != null && listener != null) {
            listener.onLinkUserUpdated(item.userId, 1, LiveRoomMsgLinkDataUser(item))
        }
    }
}
