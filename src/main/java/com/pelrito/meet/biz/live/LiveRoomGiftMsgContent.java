package com.pelrito.meet.biz.live;

import java.util.List;

import androidx.annotation.Keep;

/**
 * Gift content of a message, extending BaseLiveDorriDexMessageExtra. amount, lastComboTime and
 * lastCount are primitives and default to 0, and comboEnd defaults to false, so an absent field
 * cannot be told from a zero value. comboId and luckWinList may be null.
 */
@Keep
/**
 * 消息内容
 */
public final class LiveRoomGiftMsgContent extends BaseLiveDorriDexMessageExtra {
    /**
     * @param amount 数量
     */
    private int amount;
    /**
     * @param comboEnd 连击结束
     */
    private boolean comboEnd;
    /**
     * @param comboId 连击ID
     */
    private String comboId;
    /**
     * @param lastComboTime 最后连击时间
     */
    private long lastComboTime;
    /**
     * @param lastCount 最后计数
     */
    private long lastCount;
    /**
     * @param liveGiftVO 礼物信息
     */
    private LiveRoomGiftMsgGiftEntity liveGiftVO;
    /**
     * @param luckWinList 幸运礼物
     */
    private List<LuckyWin> luckWinList;

    public final int getAmount() {
        return this.amount;
    }

    public final boolean getComboEnd() {
        return this.comboEnd;
    }

    public final String getComboId() {
        return this.comboId;
    }

    public final long getLastComboTime() {
        return this.lastComboTime;
    }

    /**
     * lastCount is a long while amount is an int, so a running combo count can exceed the int
     * range that amount can hold.
     */
    public final long getLastCount() {
        return this.lastCount;
    }

    public final LiveRoomGiftMsgGiftEntity getLiveGiftVO() {
        return this.liveGiftVO;
    }

    public final List<LuckyWin> getLuckWinList() {
        return this.luckWinList;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final void setComboEnd(boolean comboEnd) {
        this.comboEnd = comboEnd;
    }

    public final void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public final void setLastComboTime(long lastComboTime) {
        this.lastComboTime = lastComboTime;
    }

    public final void setLastCount(long lastCount) {
        this.lastCount = lastCount;
    }

    public final void setLiveGiftVO(LiveRoomGiftMsgGiftEntity liveGiftVO) {
        this.liveGiftVO = liveGiftVO;
    }

    public final void setLuckWinList(List<LuckyWin> luckWinList) {
        this.luckWinList = luckWinList;
    }
}
