/*
 * Holds one gift message for a channel: the raw content string, a parsed LiveRoomGiftMsgContent,
 * the sender, linked user data, a message type and a timestamp, each set and read through plain
 * accessors without validation. The content string and contentObj are stored independently and no
 * method derives one from the other, so they agree only if whoever calls the setters keeps them in
 * step.
 */
package com.pelrito.meet.biz.live;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class LiveRoomGiftMsg {
    /**
     * @param channelId 频道ID
     */
    private  String channelId;
    /**
     * @param content 聊天内容
     */
    private  String content;
    /**
     * @param contentObj 聊天内容对象
     */
    private  LiveRoomGiftMsgContent contentObj;
    /**
     * @param fromUserId 发送人用户ID
     */
    private String fromUserId = "";
    /**
     * @param linkUserData 关联用户数据
     */
    private List<LiveRoomMsgLinkDataUser> linkUserData;
    /**
     * @param messageType 消息类型
     */
    private int messageType;
    /**
     * @param timestamp 时间戳
     */
    private long timestamp;

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getContent() {
        return this.content;
    }

    public final LiveRoomGiftMsgContent getContentObj() {
        return this.contentObj;
    }

    /**
     * Returns the empty string on a fresh message, not null, because of the field's initializer;
     * after setFromUserId(null) it returns null.
     */
    public final String getFromUserId() {
        return this.fromUserId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show in this
     * message; null until set.
     */
    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    public final int getMessageType() {
        return this.messageType;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setContentObj(LiveRoomGiftMsgContent contentObj) {
        this.contentObj = contentObj;
    }

    public final void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public final void setLinkUserData(List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
