/*
 * Holds the profile and room data of one user: identity, avatar URLs, country, age, gender, level,
 * credit, rank, VIP and new-user flags, status strings and two label objects, RankActivityLabel
 * and UserDecoratorLabels. The constructor gives the numeric and boolean fields starting values,
 * so those read as numbers or false until a setter replaces them, while the string, rank and label
 * fields start null.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class RoomUserInfo {
    private Integer age ;
    private String avatar ;
    private String avatarThumbUrl ;
    private String channelId ;
    private String country ;
    private Long credit ;
    private Integer gender ;
    private Integer level ;
    private Boolean newUser ;
    private String nickname ;
    /**
     * rank has no default, so getRank returns null until setRank is called, unlike level.
     */
    private Integer rank ;
    private RankActivityLabel rankActivityLabel ;
    private String sid ;
    private String status ;
    private UserDecoratorLabels userDecoratorLabels ;
    private String userId ;
    private Integer userType ;
    /**
     * Its accessors are named isVIP() and setVIP(Boolean) rather than getIsVIP and setIsVIP.
     */
    private Boolean isVIP ;

    public RoomUserInfo() {
        // level and credit start at zero and gender at 1; because they are boxed types, any setter
        // can still put null back.
        this.level = 0;
        this.credit = 0L;
        this.gender = 1;
        // One boxed zero is shared by age and userType; Integer values cannot change, so setting
        // one field never touches the other.
        Integer zero = 0;
        this.age = zero;
        this.userType = zero;
        // isVIP and newUser both start false through the same boxed Boolean.
        Boolean no = false;
        this.isVIP = no;
        this.newUser = no;
    }

    public final Integer getAge() {
        return this.age;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getAvatarThumbUrl() {
        return this.avatarThumbUrl;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getCountry() {
        return this.country;
    }

    public final Long getCredit() {
        return this.credit;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final Boolean getNewUser() {
        return this.newUser;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final Integer getRank() {
        return this.rank;
    }

    public final RankActivityLabel getRankActivityLabel() {
        return this.rankActivityLabel;
    }

    public final String getSid() {
        return this.sid;
    }

    public final String getStatus() {
        return this.status;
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

    /**
     * Returns the boxed value, so unboxing it into a boolean throws if setVIP(null) was called.
     */
    public final Boolean isVIP() {
        return this.isVIP;
    }

    public final void setAge(Integer age) {
        this.age = age;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setAvatarThumbUrl(String avatarThumbUrl) {
        this.avatarThumbUrl = avatarThumbUrl;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCredit(Long credit) {
        this.credit = credit;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setNewUser(Boolean newUser) {
        this.newUser = newUser;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setRank(Integer rank) {
        this.rank = rank;
    }

    public final void setRankActivityLabel(RankActivityLabel rankActivityLabel) {
        this.rankActivityLabel = rankActivityLabel;
    }

    public final void setSid(String sid) {
        this.sid = sid;
    }

    public final void setStatus(String status) {
        this.status = status;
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

    public final void setVIP(Boolean isVIP) {
        this.isVIP = isVIP;
    }
}
