/*
 * Reports the clicked rank entry's user to the owner's anchorSource, if one is set, as a link-user
 * update with value 1.
 */
package app.rank2

import android.view.View
import com.pelrito.meet.biz.live.LiveRankData
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser

class UserClickListener(private val owner: LiveRankPagerAdapter, private val data: LiveRankData) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.anchorSource?.onLinkUserUpdated(data.userId, 1, LiveRoomMsgLinkDataUser(data))
    }
}
