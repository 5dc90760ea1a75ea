/*
 * Same shape as the float package but for game float messages: a message list and a linked-user
 * list, both stored by reference and both null until set.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class LiveOnGameFloatMsgPkg {

    private List<LiveRoomMsgLinkDataUser> linkUserData;
    private List<LiveOnGameFloatMessage> message;

    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    public final List<LiveOnGameFloatMessage> getMessage() {
        return this.message;
    }

    public final void setLinkUserData(List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessage(List<LiveOnGameFloatMessage> message) {
        this.message = message;
    }

}
