/*
 * A TimerTask that, on each run, requests the channel status and the channel info for the
 * presenter's room. RoomUserListCallback and RoomCreditCallback handle the two replies. Nothing is
 * requested while the channel id is null.
 */
package app.liveroom;

import java.util.TimerTask;

import app.live.LiveApi;

public final class RoomUserRefreshTask extends TimerTask {
    public final LiveRoomPresenter owner;

    @Override
    public final void run() {
        String channelId = owner.roomInfo.getChannelId();
        if (channelId != null) {
            LiveRoomPresenter use = owner;
            // Both requests start independently, and their replies may arrive in either order.
            LiveApi.fetchChannelStatus(channelId, new RoomUserListCallback(use));
            LiveApi.fetchChannelInfo(channelId, "", new RoomCreditCallback(use));
        }

    }

    public RoomUserRefreshTask(LiveRoomPresenter liveRoomPresenter) {
        owner = liveRoomPresenter;
    }
}
