/*
 * Holds one past activity-ranking entry, with a getter and setter for each field. @Keep stops code
 * shrinking from removing or renaming the class, so reflection-based mapping still finds its
 * fields.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class ActivityRankHistoryData {
    private String activityCyclesText;
    /**
     * credit and type start at 0, while the other fields start null, so ranking reads as null when
     * it is absent.
     */
    private Long credit = 0L;
    private String iconUrl;
    private Integer ranking;
    private Integer type = 0;

    public final String getActivityCyclesText() {
        return this.activityCyclesText;
    }

    public final Long getCredit() {
        return this.credit;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final Integer getRanking() {
        return this.ranking;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setActivityCyclesText(String activityCyclesText) {
        this.activityCyclesText = activityCyclesText;
    }

    public final void setCredit(Long credit) {
        this.credit = credit;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
