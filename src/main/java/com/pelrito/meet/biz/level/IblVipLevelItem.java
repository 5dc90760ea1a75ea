/*
 * A value of three strings that is read-only from outside. The no-argument constructor leaves
 * every field null, so readers must allow for nulls unless something fills them. The counts are
 * text rather than numbers, which lets the header row hold a column title in the same field.
 */
package com.pelrito.meet.biz.level;

import androidx.annotation.Keep;

/**
 * One row of the level table (LevelInfo.userLevelList): the level, its medal or grade text and the
 * coins recharged to reach it. The header row carries the column titles in the same fields.
 */
@Keep
public final class IblVipLevelItem {
    private String gradeIcon;
    private String level;
    private String rechargedCoins;

    public IblVipLevelItem() {
    }

    public IblVipLevelItem(String gradeIcon, String level, String rechargedCoins) {
        this.gradeIcon = gradeIcon;
        this.level = level;
        this.rechargedCoins = rechargedCoins;
    }

    public String getGradeIcon() {
        return gradeIcon;
    }

    public String getLevel() {
        return level;
    }

    public String getRechargedCoins() {
        return rechargedCoins;
    }
}
