/*
 * Bundles a list of float messages with a list of linked-user data; the two lists are independent
 * and nothing checks that they match in size or order.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class LiveOnFloatMsgPkg {

    private List<LiveRoomMsgLinkDataUser> linkUserData;
    private List<LiveOnFloatMessage> message;

    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    public final List<LiveOnFloatMessage> getMessage() {
        return this.message;
    }

    public final void setLinkUserData(List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessage(List<LiveOnFloatMessage> message) {
        this.message = message;
    }

}
