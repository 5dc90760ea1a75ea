/*
 * Passes a tapped rank entry to the pager host's onLinkUserUpdated, with its user id, the value 1
 * and a wrapped user.
 */
package app.adapter

import com.pelrito.meet.biz.live.LiveContributeRankData
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser

class RankItemClickAction(private val pagerAdapter: RankPagerAdapter) : (LiveContributeRankData) -> Unit {
    override fun invoke(it: LiveContributeRankData) {
        pagerAdapter.host.onLinkUserUpdated(it.userId, 1, LiveRoomMsgLinkDataUser(it))
    }

}
