/*
 * Holds one entry of a contribution ranking as a mutable bean. The number fields and userId start
 * with defaults (0, 0L and an empty string), while avatar, country, nickname and both label
 * objects start null. Code reading only the defaulted fields on a new instance gets zeros and an
 * empty id rather than null.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class LiveContributeRankData {

    private String avatar;
    private String country;
    /**
     * Field initialisers run on construction only; every boxed field can still be set back to null
     * through its setter, so the zero defaults hold only until then.
     */
    private Integer gap = 0;
    private Integer gender = 0;
    private Integer level = 0;
    private String nickname;
    /**
     * Both label objects have no initialiser, so they stay null until their setters run.
     */
    private RankActivityLabel rankActivityLabel;
    private UserDecoratorLabels userDecoratorLabels;
    private Integer age = 0;
    private Integer trend = 0;
    private Integer sort = 0;
    /**
     * Defaults to the empty string rather than null, so calling String methods on getUserId() of a
     * new instance does not throw.
     */
    private String userId = "";
    private Integer userType = 0;
    /**
     * Long rather than Integer, so values above 2,147,483,647 fit without overflow.
     */
    private Long value = 0L;

    public final Integer getAge() {
        return this.age;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getCountry() {
        return this.country;
    }

    public final Integer getGap() {
        return this.gap;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final RankActivityLabel getRankActivityLabel() {
        return this.rankActivityLabel;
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

    public final void setAge(Integer age) {
        this.age = age;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setGap(Integer gap) {
        this.gap = gap;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setRankActivityLabel(RankActivityLabel rankActivityLabel) {
        this.rankActivityLabel = rankActivityLabel;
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
