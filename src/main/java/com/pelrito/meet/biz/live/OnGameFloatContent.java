/*
 * Holds a game float event: channel and user IDs, a game ID and name, a type and subtype, and
 * income and outlay amounts. Every field is a String or boxed number with no initializer, so each
 * getter returns null until its setter runs, and no value is checked.
 */
package com.pelrito.meet.biz.live;

import androidx.annotation.Keep;

@Keep
public final class OnGameFloatContent {
    /**
     * @param channelId 频道ID
     */
    private String channelId;
    /**
     * @param gameId 游戏ID
     */
    private Integer gameId;
    /**
     * @param gameName 游戏名称
     */
    private String gameName;
    /**
     * @param income 收入
     */
    private Long income;
    /**
     * @param outlay 支出
     */
    private Integer outlay;
    /**
     * @param subType 子类型
     */
    private Integer subType;
    /**
     * @param type 类型
     */
    private Integer type;
    /**
     * @param userId 用户ID
     */
    private String userId;

    public final String getChannelId() {
        return this.channelId;
    }

    public final Integer getGameId() {
        return this.gameId;
    }

    public final String getGameName() {
        return this.gameName;
    }

    /**
     * income is a Long while getOutlay returns an Integer, so computing income minus outlay widens
     * outlay to long; both must be non-null, or unboxing throws NullPointerException.
     */
    public final Long getIncome() {
        return this.income;
    }

    public final Integer getOutlay() {
        return this.outlay;
    }

    public final Integer getSubType() {
        return this.subType;
    }

    /**
     * type and subType are independent Integers; nothing here restricts which pairs are stored.
     */
    public final Integer getType() {
        return this.type;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public final void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public final void setIncome(Long income) {
        this.income = income;
    }

    public final void setOutlay(Integer outlay) {
        this.outlay = outlay;
    }

    public final void setSubType(Integer subType) {
        this.subType = subType;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
