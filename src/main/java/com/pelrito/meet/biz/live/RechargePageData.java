/*
 * Describes a recharge page: an integer type code, a page id, an image string, an expiry time and
 * a list of DiamondsGoods, all nullable and only stored and returned.
 */
package com.pelrito.meet.biz.live;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
public final class RechargePageData {
    /**
     * Companion is an empty nested class, so this static instance carries no state or behaviour.
     */
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * The four TYPE_ codes take the values 1 to 4; nothing here checks that type holds one of
     * them, and a null type matches none.
     */
    public static final int TYPE_DIALOG = 1;
    public static final int TYPE_NOPAGE = 4;
    public static final int TYPE_POPUP = 3;
    public static final int TYPE_POPUP_MULTI = 2;

    private Long expireTime ;
    private List<DiamondsGoods> goodsList ;
    private String img ;
    private String pageId ;
    private Integer type ;

    public RechargePageData() {
    }

    public final Long getExpireTime() {
        return this.expireTime;
    }

    public final List<DiamondsGoods> getGoodsList() {
        return this.goodsList;
    }

    public final String getImg() {
        return this.img;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getGoodsList.
     */
    public final void setGoodsList(List<DiamondsGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public static final class Companion {
    }
}
