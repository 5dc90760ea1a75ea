/*
 * Bundles call-notice messages with linked-user data; both lists are stored and returned as given,
 * with no copy, no default and no check that they correspond.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class LiveRoomCallNoticeMessagePkg {

    private List<LiveRoomMsgLinkDataUser> linkUserData;
    private List<LiveRoomCallNoticeMessage> message;

    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    public final List<LiveRoomCallNoticeMessage> getMessage() {
        return this.message;
    }

    public final void setLinkUserData(List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessage(List<LiveRoomCallNoticeMessage> message) {
        this.message = message;
    }

}
