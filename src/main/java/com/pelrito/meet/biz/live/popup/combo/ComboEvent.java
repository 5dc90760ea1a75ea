/*
 * Holds the mutable state of one gift combo: sent and pending counts, display counts, the time of
 * the last combo, a finish flag, the gift, the sender and receiver, and any lucky-gift wins. All
 * members are plain getters and setters with no checks, so callers own every rule between the
 * values. `toString` prints every field for logging.
 */
package com.pelrito.meet.biz.live.popup.combo;

import com.pelrito.meet.biz.live.LuckyWin;
import com.pelrito.meet.biz.live.bean.GiftItemBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
public final class ComboEvent {

    private String comboId;

    /**
     * None of the counts below are bounds-checked, and nothing here keeps them non-negative or
     * ordered against each other; the caller keeps them consistent.
     */
    private long hasSentNum;

    private long curNeedSendNum;

    private long lastDisplayNum;

    /**
     * 本次combo需要进行展示的数量
     */
    private long curNeedDisplayNum;

    /**
     * 上一次combo时间
     */
    private long lastComboTime;

    /**
     * Only stored and returned; no method in this class changes behaviour based on it.
     */
    private boolean finishTag;

    private GiftItemBean giftBean;

    /**
     * May stay null until set; `toString` then prints "null" for it.
     */
    private UserGiftBean userGiftBean;

    /**
     * 幸运礼物抽中的中奖列表
     */
    private List<LuckyWin> luckWinList;

    public final long getCurNeedDisplayNum() {
        return curNeedDisplayNum;
    }

    public final long getCurNeedSendNum() {
        return curNeedSendNum;
    }

    public final boolean getFinishTag() {
        return finishTag;
    }

    public final GiftItemBean getGiftBean() {
        return giftBean;
    }

    public final long getHasSentNum() {
        return hasSentNum;
    }

    public final long getLastComboTime() {
        return lastComboTime;
    }

    public final long getLastDisplayNum() {
        return lastDisplayNum;
    }

    public final UserGiftBean getUserGiftBean() {
        return userGiftBean;
    }

    public final void setCurNeedDisplayNum(long curNeedDisplayNum) {
        this.curNeedDisplayNum = curNeedDisplayNum;
    }

    public final void setCurNeedSendNum(long curNeedSendNum) {
        this.curNeedSendNum = curNeedSendNum;
    }

    public final void setFinishTag(boolean finishTag) {
        this.finishTag = finishTag;
    }

    public final void setGiftBean(GiftItemBean giftItemBean) {
        this.giftBean = giftItemBean;
    }

    public final void setHasSentNum(long hasSentNum) {
        this.hasSentNum = hasSentNum;
    }

    public final void setLastComboTime(long lastComboTime) {
        this.lastComboTime = lastComboTime;
    }

    public final void setLastDisplayNum(long lastDisplayNum) {
        this.lastDisplayNum = lastDisplayNum;
    }

    public final void setUserGiftBean(UserGiftBean userGiftBean) {
        this.userGiftBean = userGiftBean;
    }

    public final String getComboId() {
        return comboId;
    }

    public final void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public final List<LuckyWin> getLuckWinList() {
        return luckWinList;
    }

    public final void setLuckWinList(List<LuckyWin> luckWinList) {
        this.luckWinList = luckWinList;
    }

    @Override
    @NotNull
    public String toString() {
        // Nested beans print through their own `toString`, so `UserGiftBean` shows as the default
        // class name and hash because it defines none. A null list or id prints as "null".
        return "ComboEvent(comboId=" + this.comboId + ", hasSentNum=" + this.hasSentNum + ", curNeedSendNum=" + this.curNeedSendNum + ", lastDisplayNum=" + this.lastDisplayNum + ", curNeedDisplayNum=" + this.curNeedDisplayNum + ", lastComboTime=" + this.lastComboTime + ", finishTag=" + this.finishTag + ", giftBean=" + this.giftBean + ", userGiftBean=" + this.userGiftBean + ", luckWinList=" + this.luckWinList + ')';
    }
}
