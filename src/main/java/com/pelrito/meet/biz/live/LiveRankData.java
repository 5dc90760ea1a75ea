/*
 * Holds one entry of a live ranking as a mutable bean. The constructor fills every number and flag
 * with zero or false and userId with an empty string, leaving avatar, nickname and the decorator
 * labels null. isFollow() and isLive() return Boolean rather than boolean, so they yield null
 * after a setter is given null.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class LiveRankData {

    private String avatar;
    /**
     * Long, like value, so large gaps fit without int overflow.
     */
    private Long gap;
    private Integer gender;
    private Boolean isFollow;
    private Boolean isLive;
    private String nickname;
    private Integer sort;
    private Integer trend;
    private UserDecoratorLabels userDecoratorLabels;
    private String userId;
    private Integer userType;
    private Long value;

    public LiveRankData() {
        // One boxed zero is shared by gap and value, and one boxed Integer zero by sort, trend,
        // gender and userType; boxed values are immutable, so sharing them cannot carry a change
        // from one field to another.
        Long zeroLong = 0L;
        this.gap = zeroLong;
        // Both flags start false, so a new entry reads as not followed and not live.
        Boolean falseValue = Boolean.FALSE;
        this.isLive = falseValue;
        this.isFollow = falseValue;
        Integer zero = 0;
        this.sort = zero;
        this.trend = zero;
        // Empty string rather than null, matching the other ranking entry's default.
        this.userId = "";
        this.gender = zero;
        this.userType = zero;
        this.value = zeroLong;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final Long getGap() {
        return this.gap;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final Integer getSort() {
        return this.sort;
    }

    public final Integer getTrend() {
        return this.trend;
    }

    public final UserDecoratorLabels getUserDecoratorLabels() {
        return this.userDecoratorLabels;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final Integer getUserType() {
        return this.userType;
    }

    public final Long getValue() {
        return this.value;
    }

    public final Boolean isFollow() {
        return this.isFollow;
    }

    public final Boolean isLive() {
        return this.isLive;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setFollow(Boolean isFollow) {
        this.isFollow = isFollow;
    }

    public final void setGap(Long gap) {
        this.gap = gap;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    public final void setLive(Boolean isLive) {
        this.isLive = isLive;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setSort(Integer sort) {
        this.sort = sort;
    }

    public final void setTrend(Integer trend) {
        this.trend = trend;
    }

    public final void setUserDecoratorLabels(UserDecoratorLabels userDecoratorLabels) {
        this.userDecoratorLabels = userDecoratorLabels;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserType(Integer userType) {
        this.userType = userType;
    }

    public final void setValue(Long value) {
        this.value = value;
    }

}
