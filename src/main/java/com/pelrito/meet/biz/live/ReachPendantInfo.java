/*
 * Carries a user's avatar, nickname, credit, ranking text and id as a plain mutable bean with
 * getters and setters and no logic of its own.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class ReachPendantInfo {
    private String avatar ;
    /**
     * Boxed Long with no initializer, so credit is null until set; callers must check it before
     * unboxing.
     */
    private Long credit ;
    private String nickname ;
    private String rankingStr ;
    private String userId ;

    public final String getAvatar() {
        return this.avatar;
    }

    public final Long getCredit() {
        return this.credit;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getRankingStr() {
        return this.rankingStr;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setCredit(Long credit) {
        this.credit = credit;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setRankingStr(String rankingStr) {
        this.rankingStr = rankingStr;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
