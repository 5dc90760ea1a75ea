/*
 * Holds one room-type change message: channel ID and name, a client identifier, sender and
 * receiver user IDs, linked user data, the original content string and a parsed
 * LiveRoomTypeChangePrice. Every field is a reference type with no initializer, so each getter
 * returns null until its setter runs, and nothing here checks or links the values. originalContent
 * and contentObj are stored separately, and no method parses one into the other.
 */
package com.pelrito.meet.biz.live;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class LiveRoomTypeChangeMsgPkg {
    /**
     * @param channelId 频道ID
     */
    private  String channelId;

    /**
     * @param channelName 频道名称
     */
    private  String channelName;

    /**
     * @param clientIdentifier 客户端标识
     */
    private  String clientIdentifier;

    /**
     * @param contentObj 内容对象
     */
    private  LiveRoomTypeChangePrice contentObj;

    /**
     * @param fromUserId 发送人用户ID
     */
    private  String fromUserId;

    /**
     * @param linkUserData 关联用户数据
     */
    private  List<LiveRoomMsgLinkDataUser> linkUserData;

    /**
     * @param messageType 消息类型
     */
    private  Integer messageType;

    /**
     * @param originalContent 原始内容
     */
    private  String originalContent;

    /**
     * @param toUserId 接受消息的用户ID
     */
    private  String toUserId;

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getClientIdentifier() {
        return this.clientIdentifier;
    }

    /**
     * Returns null until setContentObj runs, so reading the price from it needs a null check
     * first.
     */
    public final LiveRoomTypeChangePrice getContentObj() {
        return this.contentObj;
    }

    public final String getFromUserId() {
        return this.fromUserId;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by a caller change this message.
     */
    public final List<LiveRoomMsgLinkDataUser> getLinkUserData() {
        return this.linkUserData;
    }

    /**
     * messageType is a boxed Integer, unlike the int in LiveRoomGiftMsg, so it can be null;
     * unboxing it, as in int t = getMessageType(), throws NullPointerException when it is unset.
     */
    public final Integer getMessageType() {
        return this.messageType;
    }

    public final String getOriginalContent() {
        return this.originalContent;
    }

    public final String getToUserId() {
        return this.toUserId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setClientIdentifier(String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }

    public final void setContentObj(LiveRoomTypeChangePrice contentObj) {
        this.contentObj = contentObj;
    }

    public final void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public final void setLinkUserData(List<LiveRoomMsgLinkDataUser> linkUserData) {
        this.linkUserData = linkUserData;
    }

    public final void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public final void setOriginalContent(String originalContent) {
        this.originalContent = originalContent;
    }

    public final void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
