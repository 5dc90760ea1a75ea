/*
 * Forwards a click on an auditorium seat to the presenter's LiveRoomCallbacks as a link-user
 * update for that seat position.
 */
package app.liveroom;

import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.live.LiveRoomMsgLinkDataUser;
import com.pelrito.meet.biz.live.widget.AuditoriumWidget;

import app.live.LiveRoomCallbacks;

public final class AuditoriumSpeakerListener implements AuditoriumWidget.OnAuditorClickListener {
    public final LiveRoomPresenter receiver;

    @Override
    public final void onAuditorClick(UserInfo user, String pos) {
        LiveRoomMsgLinkDataUser linkUser = user != null ? new LiveRoomMsgLinkDataUser(user) : null;
        LiveRoomCallbacks cb = receiver.listener;
        if (cb != null) {
            // A null user becomes a null link user, and nothing happens while the presenter has no
            // listener. The constant 4 is passed as given.
            cb.onLinkUserUpdated(pos, 4, linkUser);
        }
    }

    public AuditoriumSpeakerListener(LiveRoomPresenter presenter) {
        receiver = presenter;
    }
}
