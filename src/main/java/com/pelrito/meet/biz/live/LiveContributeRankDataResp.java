/*
 * Wraps a contribution ranking response: the ranked entries, a sort number, total and user
 * credits, and the user's decorator labels. isSortNoValid is the only member with logic and checks
 * that sortNo holds visible text.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

import java.util.List;

import kotlin.text.StringsKt;

@Keep
public final class LiveContributeRankDataResp {

    private List<LiveContributeRankData> rankData;

    private String sortNo;
    private Long totalCredit;
    private Long userCredit;
    private UserDecoratorLabels userDecoratorLabels;

    public final List<LiveContributeRankData> getRankData() {
        return this.rankData;
    }

    public final String getSortNo() {
        return this.sortNo;
    }

    public final Long getTotalCredit() {
        return this.totalCredit;
    }

    public final Long getUserCredit() {
        return this.userCredit;
    }

    public final UserDecoratorLabels getUserDecoratorLabels() {
        return this.userDecoratorLabels;
    }

    public final boolean isSortNoValid() {
        // Copies the field into a local so the null check and the blank check read the same value.
        String sortNo = this.sortNo;
        // Kotlin's isBlank is true for empty or whitespace-only text, so null, "" and "  " give
        // false while "3" gives true.
        return !(sortNo == null || StringsKt.isBlank(sortNo));
    }

    public final void setRankData(List<LiveContributeRankData> rankData) {
        this.rankData = rankData;
    }

    public final void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public final void setTotalCredit(Long totalCredit) {
        this.totalCredit = totalCredit;
    }

    public final void setUserCredit(Long userCredit) {
        this.userCredit = userCredit;
    }

    public final void setUserDecoratorLabels(UserDecoratorLabels userDecoratorLabels) {
        this.userDecoratorLabels = userDecoratorLabels;
    }

}
