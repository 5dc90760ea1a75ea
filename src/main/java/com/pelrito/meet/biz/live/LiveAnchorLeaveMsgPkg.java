/*
 * Carries one anchor-leave message: sender and receiver ids, channel id and name, a leave flag, a
 * message type and a list of linked users. Each field has only a plain setter and nothing is
 * validated, so every field except isLeave may be null until set.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Keep
public final class LiveAnchorLeaveMsgPkg {

    private String channelId;
    private String channelName;
    private String fromUserId;
    /**
     * Primitive, so it reads false until setLeave is called; it is exposed as isLeave() and
     * setLeave() rather than a get/set pair.
     */
    private boolean isLeave;

    /**
     * Boxed, so null here means no type was supplied; unboxing it into an int without a check
     * throws NullPointerException.
     */
    private Integer messageType;
    private String toUserId;
    private List<LiveRoomMsgLinkDataUser> linkUserData;

    @Override
    @NotNull
    public String toString() {
        // Concatenates all seven fields in a fixed order; null fields print as "null" and the list
        // prints through its own toString, so an empty list shows as linkUserData=[].
        return "LiveAnchorLeaveMsgPkg(messageType=" + this.messageType + ", isLeave=" + this.isLeave + ", fromUserId=" + this.fromUserId + ", toUserId=" + this.toUserId + ", channelId=" + this.channelId + ", channelName=" + this.channelName + ", linkUserData=" + this.linkUserData + ')';
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getFromUserId() {
        return this.fromUserId;
    }

    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    public final Integer getMessageType() {
        return this.messageType;
    }

    public final String getToUserId() {
        return this.toUserId;
    }

    public final boolean isLeave() {
        return this.isLeave;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public final void setLeave(boolean isLeave) {
        this.isLeave = isLeave;
    }

    public final void setLinkUserData(List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public final void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
