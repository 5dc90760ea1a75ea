/*
 * Bundles a list of gift messages with a list of linked user data; both lists are null until set,
 * and the getters return the stored lists without copying.
 */
package com.pelrito.meet.biz.live;

import java.util.List;

import androidx.annotation.Keep;

@Keep
/**
 * 消息项
 */
public final class LiveRoomGiftMsgPkg {
    private List<LiveRoomMsgLinkDataUser> linkUserData;
    private List<LiveRoomGiftMsg> message;

    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    public final List<LiveRoomGiftMsg> getMessage() {
        return this.message;
    }

    public final void setLinkUserData(List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessage(List<LiveRoomGiftMsg> message) {
        this.message = message;
    }
}
