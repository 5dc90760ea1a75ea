/*
 * Holds a ranking label for a user: an icon URL, a web URL, a user ID and a boxed ranking, all
 * null until set. It implements Serializable, and every field is a String or an Integer, both of
 * which serialize.
 */
package com.pelrito.meet.biz.live;

import java.io.Serializable;

import androidx.annotation.Keep;

@Keep
/**
 * 排行活动标签
 */
public final class RankActivityLabel implements Serializable {
    /**
     * @param iconUrl 图标URL
     */
    private String iconUrl;
    /**
     * @param ranking Ranking
     */
    private Integer ranking;
    /**
     * @param userId 用户Id
     */
    private String userId;
    /**
     * @param webUrl 网页URL
     */
    private String webUrl;

    public final String getIconUrl() {
        return this.iconUrl;
    }

    /**
     * Returns a boxed Integer that is null until setRanking runs, so unboxing it needs a null
     * check.
     */
    public final Integer getRanking() {
        return this.ranking;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getWebUrl() {
        return this.webUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
