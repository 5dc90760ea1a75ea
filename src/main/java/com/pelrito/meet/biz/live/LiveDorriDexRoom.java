/*
 * Describes one room pairing a broadcaster and a user: avatar, gender, id and name for each side,
 * plus the channel name, a call credit and a duration. All eleven fields are boxed or String and
 * start null, and each has only a plain getter and setter, so nothing ties the two sides together
 * or checks any value.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class LiveDorriDexRoom {

    private String broadcasterAvatar;
    /**
     * Gender is an Integer code whose meaning is not defined in this class; null means none was
     * set.
     */
    private Integer broadcasterGender;
    private String broadcasterId;
    private String broadcasterName;
    /**
     * Long, as is duration, so values beyond the int range fit; no unit is recorded here, so the
     * producer and reader of these values have to agree on one.
     */
    private Long callCredit;
    private String channelName;
    private Long duration;
    private String userAvatar;
    private Integer userGender;
    private String userId;
    private String userName;

    public final String getBroadcasterAvatar() {
        return this.broadcasterAvatar;
    }

    public final Integer getBroadcasterGender() {
        return this.broadcasterGender;
    }

    public final String getBroadcasterId() {
        return this.broadcasterId;
    }

    public final String getBroadcasterName() {
        return this.broadcasterName;
    }

    public final Long getCallCredit() {
        return this.callCredit;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final Long getDuration() {
        return this.duration;
    }

    public final String getUserAvatar() {
        return this.userAvatar;
    }

    public final Integer getUserGender() {
        return this.userGender;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setBroadcasterAvatar(String broadcasterAvatar) {
        this.broadcasterAvatar = broadcasterAvatar;
    }

    public final void setBroadcasterGender(Integer broadcasterGender) {
        this.broadcasterGender = broadcasterGender;
    }

    public final void setBroadcasterId(String broadcasterId) {
        this.broadcasterId = broadcasterId;
    }

    public final void setBroadcasterName(String broadcasterName) {
        this.broadcasterName = broadcasterName;
    }

    public final void setCallCredit(Long callCredit) {
        this.callCredit = callCredit;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setDuration(Long duration) {
        this.duration = duration;
    }

    public final void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public final void setUserGender(Integer userGender) {
        this.userGender = userGender;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

}
