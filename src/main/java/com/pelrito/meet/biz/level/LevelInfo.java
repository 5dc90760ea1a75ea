/*
 * Holds one user's level data: the current level, the coins already recharged, the coins still
 * needed and a list of IblVipLevelItem entries. @Keep stops code shrinking from removing or
 * renaming the class and its members.
 */
package com.pelrito.meet.biz.level;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
public final class LevelInfo {
    public static final int TOPIC_LEVEL = 10;
    @NotNull
    public static final Companion Companion = new Companion();
    private int level;
    private int needRechargeCoins;
    private int rechargedCoins;
    /**
     * Has no default and stays null until setUserLevelList is called. The getter returns this same
     * list object.
     */
    private ArrayList<IblVipLevelItem> userLevelList;

    public static final class Companion {
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getNeedRechargeCoins() {
        return this.needRechargeCoins;
    }

    public final int getRechargedCoins() {
        return this.rechargedCoins;
    }

    public final ArrayList<IblVipLevelItem> getUserLevelList() {
        return this.userLevelList;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setNeedRechargeCoins(int needRechargeCoins) {
        this.needRechargeCoins = needRechargeCoins;
    }

    public final void setRechargedCoins(int rechargedCoins) {
        this.rechargedCoins = rechargedCoins;
    }

    public final void setUserLevelList(ArrayList<IblVipLevelItem> userLevelList) {
        this.userLevelList = userLevelList;
    }
}
