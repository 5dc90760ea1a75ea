/*
 * Forwards each seat click from the auditorium widget to the presenter's room listener, turning
 * the clicked user into link data for that seat.
 */
package app.live.room

import com.pelrito.meet.biz.entity.UserInfo
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser
import com.pelrito.meet.biz.live.widget.AuditoriumWidget

/**
 * The game room's auditorium seats: a click is passed on as a link-user update for that seat, as
 * the live room does (app.liveroom.AuditoriumSpeakerListener).
 */
class AuditoriumWidgetListener(private val presenter: LiveRoomViewModel) : AuditoriumWidget.OnAuditorClickListener {
    /**
     * Does nothing while the presenter has no listener set; the seat position goes through
     * unchanged, even when it is null.
     */
    override fun onAuditorClick(user: UserInfo?, pos: String?) {
        // A null user is passed on as null; 4 is the update type of every auditorium click.
        presenter.listener?.onLinkUserUpdated(pos, 4, user?.let { LiveRoomMsgLinkDataUser(it) })
    }
}
