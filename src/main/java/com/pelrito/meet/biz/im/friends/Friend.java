/*
 * Mutable holder for one friend's profile as shown in the friends list. @Keep stops code shrinking
 * from removing or renaming its fields and accessors, so reflection-based readers still find them.
 */
package com.pelrito.meet.biz.im.friends;

import androidx.annotation.Keep;

@Keep
public final class Friend {
    private String about;
    /**
     * Boxed like the other numeric fields, so it can be null when a profile omits it.
     */
    private Integer age;
    private String avatar;
    private String avatarMiddleThumbUrl;
    private String avatarThumbUrl;
    private String avatarUrl;
    private String birthday;
    private String country;
    private String ext;
    private String favors;
    /**
     * Boxed, so it may be null, yet FriendListAdapter unboxes it with intValue(), which throws on
     * null. There a value of 1 selects the male default avatar and tag, and any other value
     * selects the female ones.
     */
    private Integer gender;
    /**
     * Pinned state. FriendListAdapter.updateSpecialFollow and
     * FriendsPresenter.onSpecialFollowResult set it in place and then redraw only that row.
     */
    private boolean isSpecialFollow;
    private boolean isVip;
    private String language;
    /**
     * When the level feature flag is on, the adapter unboxes this value and treats anything above
     * 0 as showing the level icon and the highlighted border.
     */
    private Integer level;
    private String nickname;
    /**
     * Passed as-is to PresenceIndicator, which picks the row's presence dot drawable from it.
     */
    private String onlineStatus;
    private Integer unitPrice;
    /**
     * Key for the adapter's avatar cache, for row matching in updateSpecialFollow and for opening
     * the profile. An empty id makes the presenter's click and pin handlers return early.
     */
    private String userId;
    private Integer userType;
    private String vipExpiryTime;

    public final String getAbout() {
        return this.about;
    }

    public final Integer getAge() {
        return this.age;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getAvatarMiddleThumbUrl() {
        return this.avatarMiddleThumbUrl;
    }

    public final String getAvatarThumbUrl() {
        return this.avatarThumbUrl;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getExt() {
        return this.ext;
    }

    public final String getFavors() {
        return this.favors;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getOnlineStatus() {
        return this.onlineStatus;
    }

    public final Integer getUnitPrice() {
        return this.unitPrice;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final Integer getUserType() {
        return this.userType;
    }

    public final String getVipExpiryTime() {
        return this.vipExpiryTime;
    }

    public final boolean isSpecialFollow() {
        return this.isSpecialFollow;
    }

    public final boolean isVip() {
        return this.isVip;
    }

    public final void setAbout(String about) {
        this.about = about;
    }

    public final void setAge(Integer age) {
        this.age = age;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setAvatarMiddleThumbUrl(String avatarMiddleThumbUrl) {
        this.avatarMiddleThumbUrl = avatarMiddleThumbUrl;
    }

    public final void setAvatarThumbUrl(String avatarThumbUrl) {
        this.avatarThumbUrl = avatarThumbUrl;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setExt(String ext) {
        this.ext = ext;
    }

    public final void setFavors(String favors) {
        this.favors = favors;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public final void setSpecialFollow(boolean specialFollow) {
        isSpecialFollow = specialFollow;
    }

    public final void setUnitPrice(Integer unitPrice) {
        this.unitPrice = unitPrice;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserType(Integer userType) {
        this.userType = userType;
    }

    public final void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public final void setVipExpiryTime(String vipExpiryTime) {
        this.vipExpiryTime = vipExpiryTime;
    }
}
