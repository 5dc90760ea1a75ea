/*
 * Internal setter-style extension functions. Each one only assigns the matching property, so any
 * effect comes from that property's own setter.
 */
package live.rank

import com.pelrito.meet.biz.live.widget.FollowButton
import com.pelrito.meet.biz.live.widget.FollowButton2

// The rank rows set up their follow buttons through these calls.

internal fun FollowButton.setUserId(userId: String?) {
    this.userId = userId
}

internal fun FollowButton.setChannelId(channelId: String?) {
    this.channelId = channelId
}

internal fun FollowButton.setStyle(style: String) {
    this.style = style
}

/**
 * Assigns forceGone on the second follow button type.
 */
internal fun FollowButton2.setForceGone(gone: Boolean) {
    forceGone = gone
}

/**
 * Takes a nullable rank entry and assigns it as given.
 */
internal fun com.pelrito.meet.biz.live.rank.rich.RichRankView.setUser(user: com.pelrito.meet.biz.live.LiveContributeRankData?) {
    this.user = user
}
