/*
 * Holds a set of live-room settings: display switches, four integer thresholds, an optional call
 * pendant limit, wall tags, official account IDs, a power string and allowed room types, each
 * behind a plain getter and setter. The four int fields coinsPopover, diamondPopover,
 * moneyExchangeScale and promotionGoodsMoneyTrigger start at -1 instead of 0. The booleans start
 * false and the reference fields start null, and no method reads one field to compute another.
 */
package com.pelrito.meet.biz.live;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class LiveStrategy {
    /**
     * @param clearScreenSwitch 清屏开关
     */
    private  boolean clearScreenSwitch;
    /**
     * @param coinsPopover 金币弹出
     */
    private  int coinsPopover = -1;
    /**
     * @param diamondPopover Diamond弹出
     */
    private  int diamondPopover = -1;
    /**
     * @param liveCallPendentLimit Live 呼叫挂件限制
     */
    private  Integer liveCallPendentLimit;
    /**
     * @param liveWallTagList 直播墙标签列表
     */
    private  List<WallTag> liveWallTagList;
    /**
     * @param moneyExchangeScale 货币兑换率
     */
    private  int moneyExchangeScale = -1;
    /**
     * @param officialAccount 官方帐户
     */
    private  List<String> officialAccount;
    /**
     * @param power 权限
     */
    private  String power;
    /**
     * @param promotionGoodsMoneyTrigger 促销商品金额触发值
     */
    private  int promotionGoodsMoneyTrigger = -1;
    /**
     * @param roomTypes 房间类型
     */
    private  List<String> roomTypes;
    /**
     * @param showCallPop 显示呼叫弹窗
     */
    private  boolean showCallPop;
    /**
     * @param showImPop 显示IM弹窗
     */
    private  boolean showImPop;
    /**
     * @param showSlideLive 显示滑动直播
     */
    private  boolean showSlideLive;

    /**
     * Each boolean switch reads false on a new instance until its setter runs.
     */
    public final boolean getClearScreenSwitch() {
        return this.clearScreenSwitch;
    }

    /**
     * Returns -1 until setCoinsPopover runs; because the setter also accepts -1, a reader cannot
     * tell an unset field from an explicit -1.
     */
    public final int getCoinsPopover() {
        return this.coinsPopover;
    }

    public final int getDiamondPopover() {
        return this.diamondPopover;
    }

    /**
     * liveCallPendentLimit is the only boxed number here and has no initializer, so it returns
     * null until set; unboxing it then throws NullPointerException.
     */
    public final Integer getLiveCallPendentLimit() {
        return this.liveCallPendentLimit;
    }

    public final List<WallTag> getLiveWallTagList() {
        return this.liveWallTagList;
    }

    /**
     * moneyExchangeScale shares the -1 start, so multiplying an amount such as 100 by it before
     * any set call gives -100.
     */
    public final int getMoneyExchangeScale() {
        return this.moneyExchangeScale;
    }

    /**
     * Returns the stored list itself, null until set; getLiveWallTagList and getRoomTypes behave
     * the same way.
     */
    public final List<String> getOfficialAccount() {
        return this.officialAccount;
    }

    public final String getPower() {
        return this.power;
    }

    /**
     * Returns -1 until set, so a comparison such as amount >= trigger is true for every
     * non-negative amount while the field is unset.
     */
    public final int getPromotionGoodsMoneyTrigger() {
        return this.promotionGoodsMoneyTrigger;
    }

    public final List<String> getRoomTypes() {
        return this.roomTypes;
    }

    public final boolean getShowCallPop() {
        return this.showCallPop;
    }

    public final boolean getShowImPop() {
        return this.showImPop;
    }

    public final boolean getShowSlideLive() {
        return this.showSlideLive;
    }

    public final void setClearScreenSwitch(boolean clearScreenSwitch) {
        this.clearScreenSwitch = clearScreenSwitch;
    }

    public final void setCoinsPopover(int coinsPopover) {
        this.coinsPopover = coinsPopover;
    }

    public final void setDiamondPopover(int diamondPopover) {
        this.diamondPopover = diamondPopover;
    }

    public final void setLiveCallPendentLimit(Integer liveCallPendentLimit) {
        this.liveCallPendentLimit = liveCallPendentLimit;
    }

    public final void setLiveWallTagList(List<WallTag> liveWallTagList) {
        this.liveWallTagList = liveWallTagList;
    }

    public final void setMoneyExchangeScale(int moneyExchangeScale) {
        this.moneyExchangeScale = moneyExchangeScale;
    }

    public final void setOfficialAccount(List<String> officialAccount) {
        this.officialAccount = officialAccount;
    }

    public final void setPower(String power) {
        this.power = power;
    }

    public final void setPromotionGoodsMoneyTrigger(int promotionGoodsMoneyTrigger) {
        this.promotionGoodsMoneyTrigger = promotionGoodsMoneyTrigger;
    }

    public final void setRoomTypes(List<String> roomTypes) {
        this.roomTypes = roomTypes;
    }

    public final void setShowCallPop(boolean showCallPop) {
        this.showCallPop = showCallPop;
    }

    public final void setShowImPop(boolean showImPop) {
        this.showImPop = showImPop;
    }

    public final void setShowSlideLive(boolean showSlideLive) {
        this.showSlideLive = showSlideLive;
    }
}
