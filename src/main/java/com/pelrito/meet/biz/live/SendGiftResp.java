/*
 * Holds the result of a gift send: channel and combo ids, the amounts that succeeded and failed,
 * and a list of LuckyWin entries; toString formats part of it.
 */
package com.pelrito.meet.biz.live;


import java.util.List;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
public final class SendGiftResp {

    private String channelId ;
    private String comboId ;
    /**
     * Primitive longs, so failAmount and successAmount read 0 when never set, while the list and
     * ids start null.
     */
    private long failAmount ;
    private List<LuckyWin> luckWinList ;
    private long successAmount ;

    /**
     * The text includes comboId, failAmount, successAmount and luckWinList but not channelId; the
     * list prints through its own toString, or as "null".
     */
    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder("SendGiftResp(comboId=");
        builder.append(this.comboId).append(", failAmount=").append(this.failAmount).append(", successAmount=").append(this.successAmount).append(", luckWinList=").append(this.luckWinList).append(')');
        return builder.toString();
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getComboId() {
        return this.comboId;
    }

    public final long getFailAmount() {
        return this.failAmount;
    }

    public final List<LuckyWin> getLuckWinList() {
        return this.luckWinList;
    }

    public final long getSuccessAmount() {
        return this.successAmount;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public final void setFailAmount(long failAmount) {
        this.failAmount = failAmount;
    }

    /**
     * The list reference is stored as given and is returned unchanged by getLuckWinList.
     */
    public final void setLuckWinList(List<LuckyWin> luckWinList) {
        this.luckWinList = luckWinList;
    }

    public final void setSuccessAmount(long successAmount) {
        this.successAmount = successAmount;
    }
}
